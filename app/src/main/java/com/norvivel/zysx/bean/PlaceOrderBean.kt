package com.norvivel.zysx.bean

/**
 * The order a payer places before paying. Nothing of it is read; only its presence matters.
 */
class PlaceOrderBean
