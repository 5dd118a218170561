/*
 * Shows packets as a feed list: the view model fetches them, the adapter draws each row, and a tap
 * on a row's exchange button opens the exchange route for that packet. Rows are spaced by an 8dp
 * decoration, and the list has 8dp top padding.
 */
package com.norvivel.zysx.ui.packet.category.feeds

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.bean.PacketBean
import com.norvivel.zysx.widget.LinearItemDecoration
import com.iBookStar.R
import app.ext.dpToPxApp
import router.Router

class DataPacketCategoryFeedsFragment : FeedsFragment<List<PacketBean>, PacketBean>() {

    override fun onChildItemClick(
        adapter: BaseQuickAdapter<PacketBean, out BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // The base handler runs first; after that, only tv_exchange taps, which the adapter
        // registers, open the exchange route.
        super.onChildItemClick(adapter, view, position)
        val item = adapter.data[position] as PacketBean
        with(view) {
            when (id) {
                R.id.tv_exchange -> Router.toDataPacketExchange(item)
            }
        }
    }

    override fun createRecyclerViewAdapter(): DataPacketCategoryAdapter {
        return DataPacketCategoryAdapter()
    }

    /**
     * Returns null, so no footer view is supplied when there is no more data.
     */
    override fun createNoMoreDateFooterView(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setPadding(0, dpToPxApp(8), 0, 0)
    }

    override fun createItemDecoration(): LinearItemDecoration = LinearItemDecoration(dpToPxApp(8))

    override fun viewModelClass(): Class<DataPacketCategoryViewModel> = DataPacketCategoryViewModel::class.java
}
