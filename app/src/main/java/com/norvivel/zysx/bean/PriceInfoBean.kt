package com.norvivel.zysx.bean

/**
 * Today's exchange prices. today_gss_price is used for hash to international, today_price for the
 * rest.
 */
data class PriceInfoBean(
    val today_price: Double = 0.0,
    val today_gss_price: Double = 0.0
)
