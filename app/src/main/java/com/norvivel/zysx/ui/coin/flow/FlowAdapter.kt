package com.norvivel.zysx.ui.coin.flow

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.bean.FlowBean
import com.iBookStar.R
import app.ext.formatDecimal4
import app.ext.getContextColor

class FlowAdapter : BaseQuickAdapter<FlowBean, BaseViewHolder>(2131427489) {

    override fun convert(holder: BaseViewHolder, item: FlowBean) {
        holder.setText(R.id.tv_title, item.type_display)
        // Formatted once to four decimals and reused by every branch below.
        val number = item.number.formatDecimal4()
        // opt_type 1 and 2 put the number into different format strings and colours. Any other
        // value shows the bare formatted number in a neutral colour.
        when (item.opt_type) {
            1 -> {
                holder.setText(2131233092, context.getString(2131755048, number))
                    .setTextColor(2131233092, context.getContextColor(2131034140))
            }

            2 -> {
                holder.setText(2131233092, context.getString(2131755957, number))
                    .setTextColor(2131233092, context.getContextColor(2131034312))
            }

            else -> {
                holder.setText(2131233092, number)
                    .setTextColor(2131233092, context.getContextColor(2131034215))
            }
        }
        // The target line is the display name and id joined by one space. The last line fills one
        // format string with over_num, then lock_num.
        holder.setText(2131233128, "${item.target_type_display} ${item.target_id}")
            .setText(2131233149, item.opt_type_display)
            .setText(R.id.tv_time, item.created_at)
            .setText(2131232943, context.getString(2131755088, item.over_num, item.lock_num))
    }
}
