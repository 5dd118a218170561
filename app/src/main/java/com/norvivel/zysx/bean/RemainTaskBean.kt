/*
 * Today's counts for one point task: daily limit, finished and remaining.
 */
package com.norvivel.zysx.bean

data class RemainTaskBean(
    val daily_limit_count: Int = 0,
    val finished_count: Int = 0,
    val remaining_count: Int = 0,
    val contribute_value: String = ""//每次完成的贡献值
)
