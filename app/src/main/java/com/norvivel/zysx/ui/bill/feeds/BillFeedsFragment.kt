/*
 * Shows one filtered list of OrderBean bills inside a bill tab, and plugs BillAdapter, a 10dp item
 * gap and BillViewModel into FeedsFragment. newInstance stores the tab type in the arguments
 * bundle. After the base setup, onViewCreated copies that type and the host activity's isBusiness
 * flag into the view model.
 */
package com.norvivel.zysx.ui.bill.feeds

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ext.dpToPxApp
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.bean.OrderBean
import com.norvivel.zysx.ui.bill.BillActivity
import com.norvivel.zysx.widget.LinearItemDecoration

class BillFeedsFragment : FeedsFragment<List<OrderBean>, OrderBean>() {
    companion object {
        fun newInstance(type: String): BillFeedsFragment {
            return BillFeedsFragment().apply {
                arguments = bundleOf(
                    "type" to type
                )
            }
        }

        const val TYPE_ALL = "all"
        /**
         * Transfer-in maps to the payee side and transfer-out to the payer side, matching the
         * payee and payer fields that OrderBean carries.
         */
        const val TYPE_TRANSFER_IN = "payee"
        const val TYPE_TRANSFER_OUT = "payer"
    }

    override fun createRecyclerViewAdapter(): BillAdapter {
        return BillAdapter()
    }

    override fun createItemDecoration(): LinearItemDecoration {
        return LinearItemDecoration(10.dpToPxApp())
    }

    override fun viewModelClass(): Class<BillViewModel> {
        return BillViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setBackgroundColor(Color.WHITE)
        recyclerView.setPadding(10.dpToPxApp(), 10.dpToPxApp(), 10.dpToPxApp(), 0)
        // The cast needs BillActivity as the host; any other activity throws ClassCastException
        // here.
        viewModel.isBusiness = (requireActivity() as BillActivity).isBusiness
        viewModel.type = type
    }

    val viewModel by lazy {
        feedsModel as BillViewModel
    }

    val type by lazy {
        // A missing arguments bundle or a missing key both give an empty type.
        arguments?.getString("type", "").orEmpty()
    }
}
