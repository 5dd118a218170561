/*
 * Carries a random value and a writable version exposed through VersionHolder.
 */
package bean

data class ReportConfigBean( val random: Double = 0.0, override var version: Int = 0) : VersionHolder
