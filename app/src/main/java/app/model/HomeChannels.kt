package app.model

import com.shop.kt.bean.config.HomeTabBean

/**
 * 频道数据类
 * */
data class HomeChannels(
    val id: String = "",
    val sort: Int = 0,
    val text: String = "",
    val list: ArrayList<HomeTabBean>? = null
)
