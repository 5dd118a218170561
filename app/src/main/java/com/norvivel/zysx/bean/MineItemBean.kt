package com.norvivel.zysx.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One entry of the grids on the Mine tab.
 */
data class MineItemBean(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    var count: Int = 0
)
