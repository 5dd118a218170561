package com.norvivel.zysx.bean

/**
 * The order a payer places before paying; pay-check and pay name it by its id.
 */
class PlaceOrderBean(val id: String? = null)
