/*
 * Binds each TodayTaskFeedsBean into an item_today_task row, showing its icon, name and count.
 */
package com.norvivel.zysx.ui.task.today

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.bean.TodayTaskFeedsBean
import com.iBookStar.R

class TodayTaskAdapter : BaseQuickAdapter<TodayTaskFeedsBean, BaseViewHolder>(R.layout.item_today_task) {

    override fun convert(holder: BaseViewHolder, item: TodayTaskFeedsBean) {
        // An image of 0 means no icon, so the view is cleared.
        if (item.image != 0) {
            holder.setImageResource(R.id.iv_icon, item.image)
        } else {
            holder.setImageDrawable(R.id.iv_icon, null)
        }
        // The count is rendered through toString, so a count of 0 shows as "0" rather than hiding
        // the progress text.
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_progress, item.count.toString())
    }

}
