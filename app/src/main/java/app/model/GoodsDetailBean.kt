/*
 * Holds one goods item's detail, with prices, rates and amounts as Int, name, shop and image
 * strings, optional gallery URLs and an optional GoodsAuthBean.
 */
package app.model

import com.shop.kt.bean.GoodsAuthBean

/**
 * Every field has a default, so it builds with no arguments; goodsGalleryUrls can be null or
 * changed in place.
 */
data class GoodsDetailBean(
    val backMoney: Int = 0,
    val backRate: Int = 0,
    val couponDiscount: Int = 0,
    val finalPrice: Int = 0,
    val goodsId: String = "",
    val goodsName: String = "",
    val goodsThumbnailUrl: String = "",
    val shopPlatformImage: String = "",
    val shopPlatformName: String = "",
    val mallName: String = "",
    val price: Int = 0,
    val promotionAmount: Int = 0,
    val promotionRate: Int = 0,
    val salesTip: String = "",
    val type: String = "",
    val goodsGalleryUrls: MutableList<String>? = null,
    val goodsDesc: String = "",
    val preUrl: GoodsAuthBean? = null,
    val status: String = "",
    val conversionLinkId: String = ""
)
