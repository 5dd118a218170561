/*
 * Lists HomeTabBean tabs by name in tv_type. The row whose bindingAdapterPosition equals
 * selectedPosition gets the primary background with white bold text; every other row gets the
 * light background with dark normal text.
 */
package kt.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shop.kt.R
import com.shop.kt.bean.config.HomeTabBean
import ui.getColorCompat
import ui.setFakeBold

class GoodsTypeAdapter(list: MutableList<HomeTabBean>?) :
    BaseQuickAdapter<HomeTabBean, BaseViewHolder>(R.layout.kt_item_goods_type, list) {


    /**
     * This is a plain field, so setting it redraws nothing; rows show the new selection only when
     * they are bound again.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: HomeTabBean) {
        val tvType = holder.getView<TextView>(R.id.tv_type)
        holder.setText(R.id.tv_type, item.name)
        val fakeBold: Boolean
        if (holder.bindingAdapterPosition == selectedPosition) {
            holder.setBackgroundResource(
                R.id.tv_type,
                R.drawable.kt_shape_primary_circle_5
            ).setTextColor(
                R.id.tv_type,
                context.getColorCompat(R.color.kt_white)
            )
            fakeBold = true
        } else {
            holder.setBackgroundResource(
                R.id.tv_type,
                R.drawable.kt_shape_f7f8fa_corner_5
            ).setTextColor(
                R.id.tv_type,
                context.getColorCompat(R.color.kt_22)
            )
            fakeBold = false
        }
        // Bold is set in both branches because recycled holders would otherwise keep the previous
        // row's state.
        tvType.setFakeBold(fakeBold)

    }
}
