/*
 * Binds one received-packet record into item_task_receive. It shows the receipt time, the amount
 * and nine per-tier packet values.
 */
package com.norvivel.zysx.ui.task.record

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.bean.TaskReceiveFeedsBean
import com.iBookStar.R

class TaskReceiveAdapter : BaseQuickAdapter<TaskReceiveFeedsBean, BaseViewHolder>(R.layout.item_task_receive) {

    override fun convert(holder: BaseViewHolder, item: TaskReceiveFeedsBean) {
        // Each setText returns the holder, which lets the calls chain. packet1 to packet9 map one
        // to one onto tv_1 to tv_9.
        holder.setText(R.id.tv_time, item.received_at)
            .setText(R.id.tv_amount, item.amount)
            .setText(R.id.tv_1, item.packet1)
            .setText(R.id.tv_2, item.packet2)
            .setText(R.id.tv_3, item.packet3)
            .setText(R.id.tv_4, item.packet4)
            .setText(R.id.tv_5, item.packet5)
            .setText(R.id.tv_6, item.packet6)
            .setText(R.id.tv_7, item.packet7)
            .setText(R.id.tv_8, item.packet8)
            .setText(R.id.tv_9, item.packet9)
    }

}
