/*
 * Gives the FeedsFragment base the parts for the system notice list. These are the adapter that
 * draws rows, a white divider, the view model class that loads data, and a click handler that
 * opens a notice's detail screen.
 */
package com.norvivel.zysx.ui.notice

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.bean.SystemNoticeBean
import com.norvivel.zysx.widget.LinearItemDecoration
import com.iBookStar.R
import app.ext.getFragmentColor
import router.Router

class SystemNoticeFragment : FeedsFragment<List<SystemNoticeBean>, SystemNoticeBean>() {

    override fun createRecyclerViewAdapter(): SystemNoticeAdapter {
        return SystemNoticeAdapter()
    }

    override fun createItemDecoration(): LinearItemDecoration {
        return LinearItemDecoration(1, getFragmentColor(R.color.white))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<SystemNoticeBean, out BaseViewHolder>, view: View, position: Int) {
        // The base handler runs first, and then the tapped row's id is read from the adapter's
        // data at that position.
        super.onItemClick(adapter, view, position)
        val item = adapter.data[position]
        Router.toSystemNoticeDetail(item.id)
    }

    override fun viewModelClass(): Class<SystemNoticeViewModel> {
        return SystemNoticeViewModel::class.java
    }

}
