package com.norvivel.zysx.bean

/**
 * The payee behind a collection key. payer_limit_amount stays null when the payer has no limit.
 * The response's meta ({"code":n}; 2 means the payee is over quota) is copied in by RequestApi.
 */
data class PayeeBean(
    val payee: ProfileBean? = null,
    val payer_limit_amount: String? = null,
) : IMeta {
    override var meta: Any? = null
}
