package com.norvivel.zysx.bean

/**
 * A time of day or a duration split into its parts.
 */
data class TimeBean(
    val hour: Int = 0,
    val minute: Int = 0,
    val second: Int = 0
)
