/*
 * Shows each function item as one image, passing a 5 dp radius converted to pixels to the image
 * loader.
 */
package kt.home3

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shop.kt.R
import app.model.FunctionItem
import ui.dpToPx
import ui.loadImage

class FunctionIconAdapter : BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.kt_item_function_e) {

    override fun convert(holder: BaseViewHolder, item: FunctionItem) {
        holder.getView<ImageView>(R.id.iv).loadImage(item.image, radius = 5.dpToPx().toFloat())
    }
}
