package com.norvivel.zysx.bean

import android.graphics.Color

/**
 * The shared title bar BaseActivity puts above the content: title string res (0 = none), the layouts inflated at
 * its end and after the back button (0 = none), and the bar colour.
 */
data class TitleBean(
    val title: Int = 0,
    val rightLayoutRes: Int = 0, // second, as the packet screens pass it: TitleBean(title, layout)
    val backgroundColor: Int = Color.WHITE,
    val leftLayoutRes: Int = 0,
    val showBack: Boolean = true,
    val rightEnable: Boolean = false,
    val leftIcon: Int = 0,
    val textColorInt: Int = 0,
    val isWhiteStatusBar: Boolean = false, // the flow screens ask for it; BaseActivity gives every screen a white bar
)
