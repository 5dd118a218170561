package com.norvivel.zysx.bean

import androidx.annotation.ColorRes
import com.norvivel.zysx.App
import com.norvivel.zysx.R

/**
 * What FeedsFragment's empty view shows for an empty list and for a failed load (0 keeps the layout's image,
 * padding and background).
 */
data class EmptyViewBean(
    var emptyText: CharSequence = App.instance.getString(R.string.kt_no_data),
    var emptyImage: Int = 0,
    var errorText: CharSequence = App.instance.getString(R.string.network_error),
    var errorImage: Int = 0,
    var paddingTop: Int = 0,
    @ColorRes var bgColor: Int = 0,
    var bottom: Int = 0,
)
