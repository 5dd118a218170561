package com.norvivel.zysx.bean

/**
 * One paid collection order.
 */
data class OrderBean(
    val payer_id: String = "",
    val payee_id: String = "",
    val amount: String = "",
    val payer_profile: ProfileBean? = null,
    val payee_profile: ProfileBean? = null,
    val paid_at: String = "",
    val payer_remark: String = ""
)
