package bean

/**
 * Every parameter has a default, so a no-argument constructor exists on the JVM.
 */
data class ConfigBean(
    var paramValue: List<Any>? = null,
    val configVersion: Int = 0
)
