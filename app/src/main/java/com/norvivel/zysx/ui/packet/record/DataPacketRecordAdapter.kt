/*
 * Binds one purchase record row, masking the middle of its id and filling the amount, start,
 * expiry and days texts from the bean.
 */
package com.norvivel.zysx.ui.packet.record

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.PacketRecordBean

class DataPacketRecordAdapter : BaseQuickAdapter<PacketRecordBean, BaseViewHolder>(R.layout.item_data_packet_record) {
    companion object {
        const val END = 6
        const val START = 3
    }

    override fun convert(holder: BaseViewHolder, item: PacketRecordBean) {
        // Indices START..maxEnd become four asterisks. A 12-character id keeps its first 3 and
        // last 5 characters, and ids of 9 characters or fewer show unmasked.
        val maxEnd = item.id.length - END
        val text = if (maxEnd > START) {
            item.id.replaceRange(START..maxEnd, "****")
        } else {
            item.id
        }
        holder.setText(R.id.id, text)
            .setText(R.id.amount, context.getString(R.string.paid_number_format, item.paid_number))
            .setText(R.id.dataDate, item.started_at)
            .setText(R.id.dataExpireDate, item.expired_at)
            .setText(R.id.appends, context.getString(R.string.price_format, item.expect_days))
    }
}
