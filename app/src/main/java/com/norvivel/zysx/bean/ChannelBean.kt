package com.norvivel.zysx.bean

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/***
 * 频道：导航项目的前端bean
 * @param tabNameRes 导航栏名称的字符串资源
 * @param fragment tab的每项均为fragment
 * @param tabId 频道的id
 * @param tabNameSequence 导航栏名称序列
 */
data class ChannelBean(
    @StringRes val tabNameRes: Int,
    val fragment: Fragment,
    val tabId: String = "",
    val tabNameSequence: String = ""
)
