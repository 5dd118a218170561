/*
 * Binds each order into the kt_item_order row. It maps the status code to a Chinese label and
 * converts the order and promotion amounts with fenToYuan into the kt_rmb currency string. It also
 * formats the creation time and loads the platform icon and the goods thumbnail. Only paid orders
 * colour the state label with kt_primary; every other status uses kt_22.
 */
package kt.order.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shop.kt.R
import app.model.OrderBean2
import ui.fenToYuan
import ui.getColorCompat
import ui.loadImage
import java.text.SimpleDateFormat
import java.util.Locale

class OrderAdapter : BaseQuickAdapter<OrderBean2, BaseViewHolder>(R.layout.kt_item_order) {

    override fun convert(holder: BaseViewHolder, item: OrderBean2) {
        val context = holder.itemView.context
        // Any status code outside these five shows an empty label rather than failing.
        val orderStatus = when (item.orderStatus) {
            "paid" -> "已付款"
            "harvest" -> "已收货"
            "auditSuccess" -> "审核通过"
            "settled" -> "已完成"
            "fail" -> "已失效"
            else -> ""
        }
        // promotionAmount goes through the same fenToYuan and kt_rmb template that tv_price uses
        // for orderAmount.
        val charge = context.getString(R.string.kt_rmb, fenToYuan(item.promotionAmount))
        val colorId = if (item.orderStatus == "paid") {
            R.color.kt_primary
        } else {
            R.color.kt_22
        }
        holder.run {
            setTextColor(R.id.tv_state, getColorCompat(context, colorId))
            // A new formatter is built per bind; Format.format accepts a Date or a Number of epoch
            // milliseconds and throws IllegalArgumentException for other types.
            setText(R.id.tv_time, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(item.createTime))
            setText(R.id.tv_state, orderStatus)
            setText(R.id.tv_order_id, context.getString(R.string.kt_order_id, item.id))
            setText(R.id.tv_price, context.getString(R.string.kt_rmb, fenToYuan(item.orderAmount)))
            setText(R.id.tv_charge, charge)
            setText(R.id.tv_title, item.goodsName)
            setText(R.id.tv_from, item.typePlatformName)
            loadImage(getView(R.id.iv_from), item.typeIcon)
            // Only the goods image passes a placeholder (kt_ee); the platform icon gets none.
            loadImage(getView(R.id.iv_goods), item.goodsThumbnailUrl, placeholder = R.color.kt_ee)
        }
    }
}
