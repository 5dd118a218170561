package com.norvivel.zysx.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The trailing "add image" cell of the register form's image list (item type 2).
 */
class ImageFooterBean : MultiItemEntity {
    override val itemType: Int
        get() = 2
}
