/*
 * Shows the point list as a single-page feed: the base FeedsFragment loads data through
 * LeaguePointViewModel and fills a LeaguePointAdapter, while this subclass turns off paging and
 * the no-more footer. Tapping a row stores its index in the view model and routes to the coin page
 * with that bean. An event with code 5 reloads the list quietly, and during that reload the view
 * model posts the item at the stored index.
 */
package com.norvivel.zysx.ui.league.point

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.PointBean
import app.ext.dpToPxApp
import router.Router
import annotation.AutoRegister

@AutoRegister
class LeaguePointFeedsFragment : FeedsFragment<List<PointBean>, PointBean>() {
    private val viewModel by lazy {
        getFeedsModel() as LeaguePointViewModel
    }

    override fun handleEvent(eventBean: EventBean) {
        super.handleEvent(eventBean)
        when (eventBean.code) {
            // Code 5 reloads the list without the refresh animation.
            5 -> {
                refreshDataWithoutAnimation()
            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<PointBean, out BaseViewHolder>,
        view: View,
        position: Int
    ) {
        super.onItemClick(adapter, view, position)
        // Stored so the next getApi can post the reloaded bean at this index as an event with code
        // 9.
        viewModel.position = position
        val bean = adapter.data[position] as PointBean
        Router.toCoin(bean)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getApi always fetches the full list in one request, so load-more stays off.
        refreshLayout.setEnableLoadMore(false)
        recyclerView.setBackgroundColor(Color.WHITE)
        recyclerView.setPadding(0, 10.dpToPxApp, 0, 0)
    }

    override fun createRecyclerViewAdapter(): LeaguePointAdapter {
        return LeaguePointAdapter()
    }

    override fun createNoMoreDateFooterView(): View? {
        return null
    }

    override fun viewModelClass(): Class<LeaguePointViewModel> {
        return LeaguePointViewModel::class.java
    }
}
