/*
 * Binds each FlowBean ledger entry to an item_flow row, showing its amount to four decimals,
 * signed and coloured by opt_type, along with the record target, type, time and balance line.
 */
package com.norvivel.zysx.ui.coin.flow

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.bean.FlowBean
import com.iBookStar.R
import app.ext.formatDecimal4
import app.ext.getContextColor

class FlowAdapter : BaseQuickAdapter<FlowBean, BaseViewHolder>(R.layout.item_flow) {

    override fun convert(holder: BaseViewHolder, item: FlowBean) {
        holder.setText(R.id.tv_title, item.type_display)
        // Formatted once and reused by every opt_type branch below.
        val number = item.number.formatDecimal4()
        // opt_type 1 wraps the amount in add_plus_s with the income colour, 2 in reduce_minus_s
        // with the expense colour; any other value shows the bare number in the neutral colour.
        when (item.opt_type) {
            1 -> {
                holder.setText(R.id.tv_reward, context.getString(R.string.add_plus_s, number))
                    .setTextColor(R.id.tv_reward, context.getContextColor(R.color.color_flow_income))
            }

            2 -> {
                holder.setText(R.id.tv_reward, context.getString(R.string.reduce_minus_s, number))
                    .setTextColor(R.id.tv_reward, context.getContextColor(R.color.color_flow_expense))
            }

            else -> {
                holder.setText(R.id.tv_reward, number)
                    .setTextColor(R.id.tv_reward, context.getContextColor(R.color.color_flow_neutral))
            }
        }
        // Target label and target id are joined by one space; balance_lock_format receives
        // over_num first and lock_num second, so their order must match its placeholders.
        holder.setText(R.id.tv_task_record, "${item.target_type_display} ${item.target_id}")
            .setText(R.id.tv_type, item.opt_type_display)
            .setText(R.id.tv_time, item.created_at)
            .setText(R.id.tv_amount, context.getString(R.string.balance_lock_format, item.over_num, item.lock_num))
    }
}
