/*
 * Shows the fans feed as a single page with no load-more and no footer. It keeps the last
 * refreshed list so that filter can narrow it by phone number without another request.
 */
package com.norvivel.zysx.ui.league.fans

import android.view.View
import app.ext.dpToPxApp
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.bean.FansBean
import com.norvivel.zysx.bean.FeedsResultBean
import com.norvivel.zysx.widget.LinearItemDecoration

class LeagueFeedsFragment : FeedsFragment<List<FansBean>, FansBean>() {
    var data: List<FansBean>? =null
    override fun createItemDecoration(): LinearItemDecoration {
        return LinearItemDecoration(dpToPxApp(10))
    }

    override fun createRecyclerViewAdapter(): LeagueAdapter {
        return LeagueAdapter()
    }

    override fun createNoMoreDateFooterView(): View? {
        return null
    }


    override fun isEnableLoadMore(resultBean: FeedsResultBean<List<FansBean>, FansBean>): Boolean {
        return false
    }

    /**
     * Keeps fans whose mobile contains the text, so an empty string matches every fan and restores
     * the full list. Before the first refresh, data is null and null goes to the adapter.
     */
    fun filter(number:String){
        val result=data?.filter{
            it.mobile.contains(number)
        }?.toMutableList()
        adapter.setNewInstance(result)
    }


    override fun viewModelClass(): Class<LeagueViewModel> {
        return LeagueViewModel::class.java
    }

    override fun onRefreshEnd(resultBean: FeedsResultBean<List<FansBean>, FansBean>) {
        super.onRefreshEnd(resultBean)
        data = resultBean.feeds
    }
}
