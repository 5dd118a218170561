package com.norvivel.zysx.bean

/**
 * Today's counts of the four point tasks. A task the server leaves out stays null.
 */
data class RemainTaskWrapperBean(
    val ad_video: RemainTaskBean? = null,
    val short_video: RemainTaskBean? = null,
    val article: RemainTaskBean? = null,
    val story: RemainTaskBean? = null
)
