/*
 * Renders each GoodsDetail as a grid card in the kt_item_goods_grid layout. Price, coupon and
 * rebate amounts pass through fen2Yuan and are then dropped into string resources. Two images are
 * loaded per card. Title line count and coupon visibility change per item.
 */
package kt.home2

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shop.kt.R

import app.model.GoodsDetail

import ui.fen2Yuan
import ui.loadImage

class GoodsGridAdapter : BaseQuickAdapter<GoodsDetail, BaseViewHolder>(R.layout.kt_item_goods_grid) {

    override fun convert(holder: BaseViewHolder, item: GoodsDetail) {
        val context = holder.itemView.context
        val price = context.getString(R.string.kt_rmb, item.finalPrice.fen2Yuan())
        // Trims a whole-number coupon for display, so "5.00" becomes "5" while "5.50" is left
        // unchanged; replace removes every ".00" it finds, not only a trailing one.
        var coupon = item.couponDiscount.fen2Yuan()
        if (coupon.contains(".00")) {
            coupon = coupon.replace(".00", "")
        }
        holder.getView<ImageView>(R.id.iv_goods).loadImage(
            url = item.goodsThumbnailUrl,
            placeHolder = R.color.kt_ee
        )
        holder.getView<ImageView>(R.id.iv_from).loadImage(
            url = item.shopPlatformImage
        )
        // Positions 0, 4, 8 and so on get a one-line title and all other positions get two, which
        // varies card heights in the staggered grid.
        if (holder.absoluteAdapterPosition % 4 == 0) {
            holder.getView<TextView>(R.id.tv_title).maxLines = 1
        } else {
            holder.getView<TextView>(R.id.tv_title).maxLines = 2
        }
        // The coupon layout is hidden when couponDiscount is zero or negative, but tv_coupon still
        // receives text in every case.
        holder.setText(R.id.tv_title, "      ${item.goodsName}")
            .setText(R.id.tv_price, price)
            .setText(
                R.id.tv_sale_num,
                context.getString(R.string.kt_sale_num_per_month, item.salesTip)
            )
            .setGone(R.id.layout_coupon, item.couponDiscount <= 0)
            .setText(R.id.tv_coupon, context.getString(R.string.kt_coupon_yuan, coupon))
            .setText(
                R.id.tv_feed_back, context.getString(
                    R.string.kt_feed_back_rmb, item.backMoney.fen2Yuan()
                )
            )
    }
}
