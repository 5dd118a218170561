/*
 * Binds each task record to a row that shows a title chosen by type, the finish time and the
 * points earned. The claim button is styled and enabled from the record's status.
 */
package com.norvivel.zysx.ui.point.record

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.App
import com.norvivel.zysx.bean.TaskRecordBean
import com.iBookStar.R
import app.ext.formatDecimal4
import app.ext.getColor

class TaskRecordAdapter(val type: String) :
    BaseQuickAdapter<TaskRecordBean, BaseViewHolder>(R.layout.item_task_record) {

    init {
        // Taps on this button are reported as child clicks, which TaskRecordFeedsFragment routes
        // to its reward claim.
        addChildClickViewIds(R.id.tvGetReward)
    }

    override fun convert(holder: BaseViewHolder, item: TaskRecordBean) {
        // Any type other than "1", "4" or "5", including "3", gets the video title.
        val title = when (type) {
            "1" -> R.string.ad_browsing
            "4" -> R.string.article_read
            "5" -> R.string.novel_read
            else -> R.string.video_watch
        }
        // The points number is passed through formatDecimal4 and then filled into the add_plus_s
        // template string.
        holder.setText(R.id.tv_title, context.getString(title))
            .setText(R.id.tvLastTime, item.finished_at).setText(
                R.id.tvIntegral,
                context.getString(R.string.add_plus_s, formatDecimal4(item.number))
            )

        // Status 2: the reward can still be claimed
        if (item.status == 2) {
            // Rows are recycled, so both branches set the same four properties and no styling
            // carries over from an earlier item.
            holder.setEnabled(R.id.tvGetReward, true)
                .setBackgroundResource(R.id.tvGetReward, R.drawable.bg_btn_reward_enabled)
                .setTextColor(R.id.tvIntegral, getColor(App.INSTANCE, R.color.color_integral_claimable))
                .setText(R.id.tvGetReward, R.string.to_receive_reward)
        } else {
            // Any other status lands here. This includes 3, which the fragment sets after a
            // successful claim.
            holder.setEnabled(R.id.tvGetReward, false)
                .setBackgroundResource(
                    R.id.tvGetReward,
                    R.drawable.bg_btn_reward_disabled
                )
                .setTextColor(R.id.tvIntegral, getColor(App.INSTANCE, R.color.color_integral_claimed))
                .setText(R.id.tvGetReward, R.string.received_reward)
        }
    }

}
