package com.norvivel.zysx.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A picked store image in the register form's image list.
 */
data class ImageItemBean(
    val url: String = ""
) : MultiItemEntity {
    override val itemType: Int
        get() = 1
}
