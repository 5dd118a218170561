/*
 * Lists the user's nine packet types with their counts and opens a packet's record screen on tap.
 * The list has two sources: the view model's getApi on refresh, and an observer on
 * TodayTaskManager.todayTask that rebuilds the adapter whenever that shared value changes. Load
 * more is off, so each load replaces the whole list.
 */
package com.norvivel.zysx.ui.packet.my

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.FeedsResultBean
import com.norvivel.zysx.bean.MyPacketDataBean
import com.norvivel.zysx.manager.TodayTaskManager
import com.norvivel.zysx.utils.LevelResources
import com.norvivel.zysx.widget.LinearItemDecoration
import app.ext.dpToPxApp
import annotation.AutoRegister
import router.Router

@AutoRegister
class MyDataPacketFeedsFragment : FeedsFragment<List<MyPacketDataBean>, MyPacketDataBean>() {
    override fun viewModelClass(): Class<MyDataPacketViewModel> = MyDataPacketViewModel::class.java
    private val viewModel by lazy {
        feedsModel as MyDataPacketViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the view model with the already known task so the first load can show it without a
        // network call; getApi clears it after one use.
        viewModel.initTaskBean = TodayTaskManager.todayTask.value
        recyclerView.setPadding(0, 8.dpToPxApp(), 0, 0)
        // A network load in getApi writes todayTask, so this observer refills the list as well; a
        // null value is ignored and the current rows stay.
        TodayTaskManager.todayTask.observe(viewLifecycleOwner) {
            it?.let { bean ->
                adapter.setNewInstance(viewModel.convert(bean).toMutableList())
            }
        }
    }

    override fun isEnableLoadMore(resultBean: FeedsResultBean<List<MyPacketDataBean>, MyPacketDataBean>): Boolean {
        return false
    }

    override fun createNoMoreDateFooterView(): View? {
        return null
    }

    override fun createRecyclerViewAdapter(): MyDataPacketAdapter {
        return MyDataPacketAdapter()
    }

    override fun createItemDecoration(): LinearItemDecoration = LinearItemDecoration(8.dpToPxApp())

    override fun handleEvent(eventBean: EventBean) {
        super.handleEvent(eventBean)
        when (eventBean.code) {
            // Event code 3 does not reload right away; it sets isRefreshWhenResume instead.
            3 -> {
                isRefreshWhenResume = true
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<MyPacketDataBean, out BaseViewHolder>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        (adapter.data[position] as MyPacketDataBean)
            .let {
                // The name passed along comes from the same LevelResources lookup the adapter
                // shows.
                Router.toDataPacketRecord(it.packetId, LevelResources.packetName(it.packetId))
            }
    }

    override fun lazyLoad() {
        refreshDataWithoutAnimation()
    }
}
