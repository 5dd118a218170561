package com.norvivel.zysx.ui.coin.flow.exchange

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.bean.ExchangeRecordBean
import com.norvivel.zysx.utils.LevelResources
import app.ext.formatDecimal2

class ExchangeFlowAdapter : BaseQuickAdapter<ExchangeRecordBean, BaseViewHolder>(2131427490) {

    override fun convert(holder: BaseViewHolder, item: ExchangeRecordBean) {
        // Coin labels come from LevelResources by id and are appended directly to the amounts.
        val fromCoin = LevelResources.getHintText(item.from_coin_id)
        val toCoin = LevelResources.getHintText(item.to_coin_id)
        // The format string receives deduction_number first, then deduction_from_number, each
        // rounded to two decimals.
        val number = context.getString(
            2131755099,
            item.deduction_number.formatDecimal2(), item.deduction_from_number.formatDecimal2()
        )
        // Amounts are followed by their coin label with no separator.
        holder.setText(2131233057, item.id)
            .setText(2131233022, "${item.from_number.formatDecimal2()}$fromCoin")
            .setText(2131233138, "${item.to_number.formatDecimal2()}$toCoin")
            .setText(2131233081, item.rate.formatDecimal2())
            .setText(2131233015, item.fee.formatDecimal2())
            .setText(2131232999, number)
            .setText(2131232951, item.created_at)
    }
}
