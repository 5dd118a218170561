/*
 * Supplies the task screen's two tabs, today's tasks and received records, to the shared channel
 * pager. It also swaps the tab indicator to a short background.
 */
package com.norvivel.zysx.ui.task

import android.os.Bundle
import android.view.View
import com.norvivel.zysx.base.feeds.ChannelsFragment
import com.norvivel.zysx.bean.ChannelBean
import com.norvivel.zysx.ui.task.record.TaskReceiveFragment
import com.norvivel.zysx.ui.task.today.TodayTaskFragment
import com.iBookStar.R

class TaskChannelsFragment : ChannelsFragment() {

    /**
     * The order of this list is the tab order, so today's tasks comes first.
     */
    override fun getChannels(): List<ChannelBean> {
        return listOf(
            ChannelBean(R.string.today_task, TodayTaskFragment()),
            ChannelBean(R.string.task_receive, TaskReceiveFragment())
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        indicator.setBgIndicator(R.drawable.bg_indicator_short)
    }

}
