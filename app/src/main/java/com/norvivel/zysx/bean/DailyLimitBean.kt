package com.norvivel.zysx.bean

/**
 * Today's limit of one transfer type. status 1 means the transfer is open; rate and rate2 are fee
 * fractions (rate2 only applies to withdrawals).
 */
data class DailyLimitBean(
    val status: Int = 0,
    val used: Double = 0.0,
    val amount: Double = 0.0,
    val rate: Double = 0.0,
    val rate2: Double = 0.0
)
