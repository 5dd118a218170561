/*
 * Holds the exchange and withdraw fees as strings, each defaulting to empty.
 */
package com.norvivel.zysx.bean

data class CompositeStatisticsBean(
    val exchange_fee: String = "",
    val withdraw_fee: String = ""
)
