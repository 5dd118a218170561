/*
 * Binds each ExchangeRecordBean to an item_flow_exchange row, showing the amounts given and
 * received with their coin labels, plus rate, fee, deduction and time, all numbers to two
 * decimals.
 */
package com.norvivel.zysx.ui.coin.flow.exchange

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.ExchangeRecordBean
import com.norvivel.zysx.utils.LevelResources
import app.ext.formatDecimal2

class ExchangeFlowAdapter : BaseQuickAdapter<ExchangeRecordBean, BaseViewHolder>(R.layout.item_flow_exchange) {

    override fun convert(holder: BaseViewHolder, item: ExchangeRecordBean) {
        // getHintText maps each coin id to a label that is appended right after its amount with no
        // space in between.
        val fromCoin = LevelResources.getHintText(item.from_coin_id)
        val toCoin = LevelResources.getHintText(item.to_coin_id)
        // deduction_format receives deduction_number first and deduction_from_number second, each
        // already cut to two decimals.
        val number = context.getString(
            R.string.deduction_format,
            item.deduction_number.formatDecimal2(), item.deduction_from_number.formatDecimal2()
        )
        holder.setText(R.id.tv_order_id, item.id)
            .setText(R.id.tv_from_coin, "${item.from_number.formatDecimal2()}$fromCoin")
            .setText(R.id.tv_to_coin, "${item.to_number.formatDecimal2()}$toCoin")
            .setText(R.id.tv_rate, item.rate.formatDecimal2())
            .setText(R.id.tv_fee, item.fee.formatDecimal2())
            .setText(R.id.tv_deduction, number)
            .setText(R.id.tv_arrival_time, item.created_at)
    }
}
