/*
 * Shows a paged list of withdrawal records by plugging WithdrawFlowModel and WithdrawFlowAdapter
 * into FeedsFragment, with 8dp spacing and a white background. Once the view exists, the host
 * activity's type is copied into the model so it picks the matching API.
 */
package com.norvivel.zysx.ui.coin.flow.withdraw

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.bean.WithdrawRecordBean
import com.norvivel.zysx.widget.LinearItemDecoration
import app.ext.dpToPxApp

/**
 * 提现流水列表
 */
class WithdrawFlowFragment : FeedsFragment<List<WithdrawRecordBean>, WithdrawRecordBean>() {

    /**
     * Falls back to an empty string when the host is not a WithdrawFlowActivity, which makes the
     * model use getWithdraws.
     */
    val type: String by lazy {
        (activity as? WithdrawFlowActivity)?.type ?: ""
    }

    val viewModel by lazy {
        getFeedsModel() as WithdrawFlowModel
    }

    override fun viewModelClass(): Class<WithdrawFlowModel> {
        return WithdrawFlowModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout.setBackgroundColor(Color.WHITE)
        recyclerView.setPadding(0, dpToPxApp(8), 0, 0)

        viewModel.type = type
    }

    override fun createItemDecoration(): LinearItemDecoration {
        return LinearItemDecoration(space = dpToPxApp(8))
    }

    override fun createRecyclerViewAdapter(): WithdrawFlowAdapter {
        return WithdrawFlowAdapter()
    }
}
