/*
 * Shows uploaded images as type 1 cells with a close button and an add cell as type 2, each with
 * its own layout.
 */
package com.norvivel.zysx.ui.store.register

import android.widget.ImageView
import app.ext.loadRounded
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.ImageItemBean

/**
 * The register form's gallery: uploaded images (type 1, with a remove button) and the "add picture" cell (type 2).
 */
class StoreRegisterImageAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    init {
        addItemType(1, R.layout.item_store_register_image)
        addItemType(2, R.layout.item_store_register_add)
        // Taps on iv_close go to the adapter's child-click listener, which the owner sets.
        addChildClickViewIds(R.id.iv_close)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Only image items load a picture; the add cell has nothing to bind.
        if (item is ImageItemBean) {
            holder.getView<ImageView>(R.id.iv_image).loadRounded(item.url)
        }
    }
}
