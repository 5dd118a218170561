/*
 * Binds each WithdrawRecordBean into an item_withdraw_flow row: a signed, colored amount, a status
 * label, fee and rate text, an order number and two timestamps.
 */
package com.norvivel.zysx.ui.coin.flow.withdraw

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.WithdrawRecordBean
import app.ext.formatDecimal2
import app.ext.getColor
import app.ext.keep0

class WithdrawFlowAdapter : BaseQuickAdapter<WithdrawRecordBean, BaseViewHolder>(
    R.layout.item_withdraw_flow,
    null
) {

    override fun convert(holder: BaseViewHolder, item: WithdrawRecordBean) {
        // An opt_type of 2 is shown as an outflow, with the expense color and the minus format;
        // every other value uses the income color and the plus format.
        if (item.opt_type == 2) {
            holder.setTextColor(R.id.tvMoney, getColor(context, R.color.color_flow_expense))
                .setText(
                    R.id.tvMoney,
                    context.getString(R.string.withdraw_amount_minus, formatDecimal2(item.number))
                )
        } else {
            holder.setTextColor(R.id.tvMoney, getColor(context, R.color.color_withdraw_income))
                .setText(
                    R.id.tvMoney,
                    context.getString(R.string.withdraw_amount_plus, formatDecimal2(item.number))
                )
        }

        // Statuses 2 and 3 have their own labels; any other value, unknown ones included, shows as
        // processing.
        val statusText =
            when (item.status) {
                2 -> R.string.flow_status_success
                3 -> R.string.flow_status_rejected
                else -> R.string.withdraw_status_processing
            }

        // Scales rate by 100, so a rate of 0.05 reaches keep0 as 5.0; the result fills
        // fee_rate_format next to the fee from formatDecimal2.
        val formatRate = (item.rate * 100).keep0()
        val formatFee = formatDecimal2(item.fee)
        val formatServerFee = context.getString(R.string.fee_rate_format, formatFee, formatRate)

        holder.setText(R.id.tvOderNo, context.getString(R.string.order_no_format, item.id))
        holder.setText(R.id.tvStatus, context.getString(statusText))
            .setText(R.id.tvRate, formatServerFee)
            .setText(R.id.tvTime, item.created_at)
            .setText(R.id.tvTime2, item.updated_at)
    }
}
