/*
 * Maps each cached configuration channel to its request code, the class its data is parsed into,
 * and whether it is also kept on disk. Six of the fifteen entries turn on disk caching. The nine
 * that keep the default false all parse into FunctionItem.
 */
package com.shop.kt.bean

import app.model.FunctionItem
import app.model.HomeChannels
import app.model.SearchKeywordHostBean
import app.model.TextBean
import bean.FunctionAreaConfigBean
import bean.ReportConfigBean
import com.shop.kt.bean.config.SearchTabBean

/**
 * 功能：配置编码、数据类型及是否磁盘缓存
 */
enum class CacheChannel(val code: String, val clazz: Class<*>, val diskCache: Boolean = false) {
    /**
     * Passing true as the third argument turns on disk caching. Entries that leave it out get the
     * default false.
     */
    MAIN_CHANNELS("904200", HomeChannels::class.java, true),//首页签
    HOME_BANNER("500002", FunctionItem::class.java),//首页banner
    HOME_FUNCTION_AREA("500201", FunctionItem::class.java),//首页功能区
    /**
     * FUNCTION_A to FUNCTION_G differ only by code.
     */
    FUNCTION_A("500004", FunctionItem::class.java),
    FUNCTION_B("500005", FunctionItem::class.java),
    FUNCTION_C("500006", FunctionItem::class.java),
    FUNCTION_D("500007", FunctionItem::class.java),
    FUNCTION_E("500008", FunctionItem::class.java),
    FUNCTION_F("500009", FunctionItem::class.java),
    FUNCTION_G("500010", FunctionItem::class.java),
    FUNCTION_AREA_CONFIG("500202", FunctionAreaConfigBean::class.java, true),//首页功能区域配置
    SEARCH_TAB("904005", SearchTabBean::class.java, true),//搜索页签
    SEARCH_KEYWORD_HOST("904017", SearchKeywordHostBean::class.java, true),//搜索词
    REPORT("904100", ReportConfigBean::class.java, true),//举报配置
    TEXT("900009", TextBean::class.java, true);//文本
}
