/*
 * Binds each image URL to one pager page: BaseQuickAdapter inflates item_picture_preview per item,
 * and convert loads the URL into that page's image view.
 */
package com.norvivel.zysx.ui.preview

import android.widget.ImageView
import app.ext.loadRounded
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.R

class PicturePreviewAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_picture_preview, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val ivPreview = holder.getView<ImageView>(R.id.iv_preview)
        // Called for every bound position, so a recycled page always gets its current URL.
        ivPreview.loadRounded(item)
    }
}
