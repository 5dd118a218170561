/*
 * Carries an integer event code with an optional untyped payload that readers must cast.
 */
package app.model

data class EventBean(val code: Int, val data: Any? = null)
