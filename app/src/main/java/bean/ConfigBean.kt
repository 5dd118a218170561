/*
 * Holds a loosely typed parameter value list and a configuration version.
 */
package bean

data class ConfigBean(
    var paramValue: List<*>? = null,
    val configVersion: Int = 0
)
