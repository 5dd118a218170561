package com.norvivel.zysx.bean

/**
 * One ledger row of a coin. opt_type 1 is income and 2 is expense.
 */
data class FlowBean(
    val type_display: String = "",
    val number: Double = 0.0,
    val opt_type: Int = 0,
    val opt_type_display: String = "",
    val target_type_display: String = "",
    val target_id: String = "",
    val created_at: String = "",
    val over_num: String = "",//变动后余额
    val lock_num: String = "",//变动后锁仓
)
