/*
 * Binds one search result row: images, title, monthly sales, price, per-sale commission and
 * commission rate. Money values are converted from fen to yuan first. If any of the three
 * formatted strings is longer than eight characters, the whole row switches to smaller font sizes
 * so the values still fit.
 */
package kt.search

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shop.kt.R
import java.math.BigDecimal
import app.model.GoodsDetail
import ui.fenToYuan
import ui.loadImage
import ui.styleRange

class GoodsSearchAdapter : BaseQuickAdapter<GoodsDetail, BaseViewHolder>(R.layout.kt_item_goods_search) {
    override fun convert(holder: BaseViewHolder, item: GoodsDetail) {
        val context = holder.itemView.context
        holder.getView<ImageView>(R.id.iv_goods).loadImage(item.goodsThumbnailUrl, placeHolder = R.color.kt_ee)
        holder.getView<ImageView>(R.id.iv_from).loadImage(item.shopPlatformImage)
        val price = fenToYuan(item.finalPrice)
        val backMoney = fenToYuan(item.backMoney)
        val chargeText = context.getString(R.string.kt_charge_per_sale, backMoney)
        // backRate is divided by 10, rounded half-up to two decimal places and printed without
        // exponent notation before it is put into the percent string.
        val percentText = context.getString(R.string.kt_percent, BigDecimal(item.backRate / 10).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString())
        // For example, a price string of "12345.67" has eight characters and keeps the large
        // sizes, while "123456.78" has nine and makes isSmall true.
        val isSmall = chargeText.length > 8 || price.length > 8 || percentText.length > 8
        val maxFontSize = if (isSmall) 10 else 11
        val totalText = context.getString(R.string.kt_rmb, price)
        // Range 0 to 1 covers only the first character of the formatted price text and uses
        // maxFontSize, which is 10 or 11.
        val priceSpan = totalText.styleRange(0, 1, maxFontSize, false)
        val fontSize = if (isSmall) 12 else 14
        // The styled range starts at index 1 and spans exactly backMoney.length characters of the
        // charge text.
        val stringSpan = chargeText.styleRange(1, backMoney.length + 1, fontSize)
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        val tvBackRate = holder.getView<TextView>(R.id.tv_back_rate)
        val tvCharge = holder.getView<TextView>(R.id.tv_charge)
        val textSize: Float
        val textSize1: Float
        // Sizes set through the float textSize property are in sp, giving 12/12/10 for small rows
        // and 14/14/11 otherwise.
        if (isSmall) {
            tvPrice.textSize = 12f
            tvBackRate.textSize = 12f
            textSize = 10f
            tvCharge.textSize = textSize
        } else {
            tvPrice.textSize = 14f
            tvBackRate.textSize = 14f
            textSize1 = 11f
            tvCharge.textSize = textSize1
        }
        val saleNum = item.salesTip
        val string = context.getString(R.string.kt_sale_num_per_month, saleNum)
        holder.setText(R.id.tv_title, item.goodsName)
            .setText(R.id.tv_sale_num, string)
            .setText(R.id.tv_price, priceSpan)
            .setText(R.id.tv_charge, stringSpan)
            .setText(R.id.tv_back_rate, percentText)
            .setText(R.id.tv_mall_name, item.mallName)
    }
}
