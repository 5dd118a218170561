/*
 * Holds one order's fields for display as an immutable data class; every property has a default,
 * so an instance built with no arguments holds empty strings and zeros.
 */
package app.model

data class OrderBean(
    val id: String = "",
    val sortValue: String = "",
    val createTime: Long = 0L,
    val goodsName: String = "",
    val orderAmount: Int = 0,
    val orderStatus: String = "",
    val promotionAmount: Int = 0,
    val type: String = "",
    val typeIcon: String = "",
    val typePlatformName: String = "",
    val goodsThumbnailUrl: String = "",
    val subType: String = "",
    val liveUserNickName: String = "",
    val orderStatusDesc: String = "",
)
