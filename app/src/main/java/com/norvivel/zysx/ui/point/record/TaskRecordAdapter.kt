package com.norvivel.zysx.ui.point.record

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.App
import com.norvivel.zysx.bean.TaskRecordBean
import com.iBookStar.R
import app.ext.formatDecimal4
import app.ext.getColor

/**
 * type selects the row title. Unlike the activity, any unknown type falls back to a default title
 * here.
 */
class TaskRecordAdapter(val type: String) :
    BaseQuickAdapter<TaskRecordBean, BaseViewHolder>(2131427507) {

    init {
        // Registering the id delivers taps on tvGetReward as child clicks rather than item clicks.
        addChildClickViewIds(R.id.tvGetReward)
    }

    override fun convert(holder: BaseViewHolder, item: TaskRecordBean) {
        val title = when (type) {
            "1" -> 2131755043
            "4" -> 2131755068
            "5" -> 2131755781
            else -> 2131756248
        }
        holder.setText(R.id.tv_title, context.getString(title))
            .setText(R.id.tvLastTime, item.finished_at).setText(
                R.id.tvIntegral,
                context.getString(2131755048, formatDecimal4(item.number))
            )

        // Status 2: the reward can still be claimed
        if (item.status == 2) {
            holder.setEnabled(R.id.tvGetReward, true)
                .setBackgroundResource(R.id.tvGetReward, 2131166444)
                .setTextColor(R.id.tvIntegral, getColor(App.INSTANCE, 2131034302))
                .setText(R.id.tvGetReward, 2131756155)
        } else {
            holder.setEnabled(R.id.tvGetReward, false)
                .setBackgroundResource(
                    R.id.tvGetReward,
                    2131166391
                )
                .setTextColor(R.id.tvIntegral, getColor(App.INSTANCE, 2131034224))
                .setText(R.id.tvGetReward, 2131755942)
        }
    }

}
