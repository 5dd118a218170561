/*
 * Shows one coin's exchange records, handing ExchangeFlowAdapter, an item decoration and
 * ExchangeFlowModel to the feeds base and passing the model the coin id read from
 * ExchangeFlowActivity.
 */
package com.norvivel.zysx.ui.coin.flow.exchange

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.bean.ExchangeRecordBean
import com.norvivel.zysx.widget.LinearItemDecoration
import app.ext.dpToPxApp

class ExchangeFlowFragment : FeedsFragment<List<ExchangeRecordBean>, ExchangeRecordBean>() {

    /**
     * Read once on first use; it is 0 when the host is not an ExchangeFlowActivity.
     */
    private val coinId by lazy {
        (activity as? ExchangeFlowActivity)?.coinId ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // White background with 8dp top padding sets the first row off from the top of the list.
        refreshLayout.setBackgroundColor(Color.WHITE)
        recyclerView.setPadding(0, 8.dpToPxApp(), 0, 0)
        // Must be set for requests to carry the right coin.
        viewModel.coinId = coinId
    }

    override fun createItemDecoration() =
        LinearItemDecoration(8.dpToPxApp(), endSpace = 0)

    override fun createRecyclerViewAdapter() = ExchangeFlowAdapter()

    override fun viewModelClass(): Class<ExchangeFlowModel> = ExchangeFlowModel::class.java

    val viewModel by lazy { feedsModel as ExchangeFlowModel }
}
