/*
 * Binds each GoodsImage to a row by loading its image with a placeholder. It shows the cover label
 * only for QR-code items and picks the checked or unchecked icon from selected.
 */
package kt.share2

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shop.kt.R
import app.model.GoodsImage
import ui.loadImage

class GoodsImageAdapter : BaseQuickAdapter<GoodsImage, BaseViewHolder>(R.layout.kt_item_goods_image) {

    init {
        // Registers the check icon so taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_checked)
    }

    override fun convert(holder: BaseViewHolder, item: GoodsImage) {
        holder.getView<ImageView>(R.id.iv_goods).loadImage(item.image, placeHolder = R.color.kt_ee)
        holder.setGone(R.id.tv_cover, !item.isQrCode)
            .setImageResource(
                R.id.iv_checked,
                if (item.selected) R.mipmap.kt_ic_checked_middle else R.mipmap.kt_ic_unchecked_middle_gray
            )
    }
}
