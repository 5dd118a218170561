package com.norvivel.zysx.bean

/**
 * One exchange between two coins. rate is a fraction and fee is in the from coin.
 */
data class ExchangeRecordBean(
    val id: String = "",
    val from_coin_id: Int = 0,
    val to_coin_id: Int = 0,
    val from_number: Double = 0.0,
    val to_number: Double = 0.0,
    val rate: Double = 0.0,
    val fee: Double = 0.0,
    val deduction_number: Double = 0.0,
    val deduction_from_number: Double = 0.0,
    val created_at: String = ""
)
