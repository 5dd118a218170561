/*
 * Binds each function item's image to the icon view and its title to the name text.
 * HomeBannerAdapter creates one of these for each banner page.
 */
package kt.home3

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shop.kt.R
import app.model.FunctionItem
import ui.loadImage

class HomeFunctionAdapter(list: MutableList<FunctionItem>?) :
    BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.kt_item_home_function_area, list) {

    override fun convert(holder: BaseViewHolder, item: FunctionItem) {
        holder.getView<ImageView>(R.id.function_icon).loadImage(item.image)
        holder.setText(R.id.function_name, item.title)
    }
}
