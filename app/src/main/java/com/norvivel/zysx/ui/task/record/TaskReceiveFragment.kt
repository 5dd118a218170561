/*
 * Lists received packet records under a clickable header that opens the data packet category. The
 * list comes from the host activity's recordsLiveData, not from this fragment's own refresh. Each
 * emission replaces the adapter data, turns load-more on or off by page size, and shows an empty
 * view when there are no rows.
 */
package com.norvivel.zysx.ui.task.record

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.bean.EmptyViewBean
import com.norvivel.zysx.bean.TaskReceiveFeedsBean
import com.norvivel.zysx.databinding.LayoutHeaderTaskCenterBinding
import com.norvivel.zysx.ui.task.TaskCenterActivity
import com.norvivel.zysx.widget.LinearItemDecoration
import com.iBookStar.R
import app.ext.dpToPxApp
import app.ext.getFragmentColor
import router.Router

class TaskReceiveFragment : FeedsFragment<List<TaskReceiveFeedsBean>, TaskReceiveFeedsBean>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's root is passed as the parent so the header gets layout params, but it is
        // not attached there. The adapter adds it as a header instead.
        LayoutHeaderTaskCenterBinding.inflate(layoutInflater, view as ViewGroup, false).apply {
            root.setOnClickListener {
                Router.toDataPacketCategory()
            }
            adapter.addHeaderView(root)
        }

        observeLiveData()
    }

    private fun observeLiveData() {
        // The host must be TaskCenterActivity, or this cast throws.
        val activity = requireActivity() as TaskCenterActivity
        activity.recordsLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }

            // setNewInstance replaces the whole list with a copy of the emitted records, so it
            // does not append.
            adapter.setNewInstance(it.toMutableList())
            // Load-more is offered only for a full page. 12 records enable it and 9 disable it.
            val enableLoadMore = it.size >= 10
            refreshLayout.setEnableLoadMore(enableLoadMore)
            if (adapter.data.isEmpty()) {
                adapter.setEmptyView(getEmptyView(null))
            }
        }
    }

    override fun createEmptyViewBean(): EmptyViewBean {
        return EmptyViewBean(
            bottom = dpToPxApp(70)
        )
    }

    /**
     * Left empty because the data arrives through the activity's LiveData observed in
     * onViewCreated.
     */
    override fun lazyLoad() {
    }

    override fun viewModelClass() = TaskReceiveViewModel::class.java

    override fun isEnableRefresh() = false

    override fun createRecyclerViewAdapter() = TaskReceiveAdapter()

    /**
     * Transparent 10dp gaps separate the record cards.
     */
    override fun createItemDecoration(): LinearItemDecoration {
        return LinearItemDecoration(
            1,
            dividerColor = getFragmentColor(R.color.transparent),
            dividerHeight = dpToPxApp(10)
        )
    }
}
