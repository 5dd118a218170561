/*
 * Holds one withdraw record as immutable values; each field defaults to zero or an empty string,
 * so it can be built without arguments.
 */
package com.norvivel.zysx.bean

data class WithdrawRecordBean(
    val id: String = "",
    val opt_type: Int = 0,
    val number: Double = 0.0,
    val rate: Double = 0.0,
    val fee: Double = 0.0,
    val status: Int = 0,
    val created_at: String = "",
    val updated_at: String = ""
)
