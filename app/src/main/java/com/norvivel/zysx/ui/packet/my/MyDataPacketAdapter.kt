/*
 * Binds one packet row. The icon and name come from LevelResources keyed by packetId, and the
 * button text is the held amount put into data_packet_amount_format.
 */
package com.norvivel.zysx.ui.packet.my

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.MyPacketDataBean
import com.norvivel.zysx.utils.LevelResources

class MyDataPacketAdapter : BaseQuickAdapter<MyPacketDataBean, BaseViewHolder>(R.layout.item_my_activity) {
    override fun convert(holder: BaseViewHolder, item: MyPacketDataBean) {
        val iconIv=holder.getView<ImageView>(R.id.icon)
        iconIv.setImageResource(LevelResources.getLevelIconRes(item.packetId))
        // The amount is shown as given, so a packet type the user holds none of shows 0.
        holder.setText(R.id.btn, context.getString(R.string.data_packet_amount_format,item.number))
                .setText(R.id.name,LevelResources.packetName(item.packetId))
    }
}
