package com.norvivel.zysx.bean

/**
 * The user's collection key (put into the receive QR code) and today's remaining receive quota.
 */
data class NormalQrCodeBean(
    val key: String = "",
    val remaining_amount: Double = 0.0
)
