/*
 * Lists one coin's flow records: the feeds base drives loading, while this fragment supplies
 * FlowAdapter, the divider and FlowViewModel, and hands the model the coin id taken from
 * FlowActivity.
 */
package com.norvivel.zysx.ui.coin.flow

import android.os.Bundle
import android.view.View
import com.norvivel.zysx.R
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.bean.FlowBean
import com.norvivel.zysx.widget.LinearItemDecoration
import app.ext.dpToPxApp
import app.ext.getFragmentColor

class FlowFragment : FeedsFragment<List<FlowBean>, FlowBean>() {

    /**
     * Falls back to 1 when the host is not a FlowActivity or its bean is null.
     */
    private val coinId by lazy {
        (activity as? FlowActivity)?.bean?.coin_id ?: 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model sends this id with each page request; until this runs, it holds its default 0.
        viewModel.coinId = coinId
    }

    override fun createItemDecoration() =
        LinearItemDecoration(8.dpToPxApp(), getFragmentColor(R.color.color_divider_flow))

    override fun createRecyclerViewAdapter() = FlowAdapter()

    override fun viewModelClass(): Class<FlowViewModel> = FlowViewModel::class.java

    private val viewModel by lazy { feedsModel as FlowViewModel }
}
