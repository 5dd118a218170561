/*
 * Pages through the purchase records of one packet. newInstance stores the id in the fragment
 * arguments, so it survives recreation. onViewCreated copies it into DataPacketRecordViewModel,
 * which sends it with every request.
 */
package com.norvivel.zysx.ui.packet.record

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.bean.PacketRecordBean
import com.norvivel.zysx.widget.LinearItemDecoration
import app.ext.dpToPxApp

class DataPacketRecordFeedsFragment : FeedsFragment<List<PacketRecordBean>, PacketRecordBean>() {
    companion object {
        fun newInstance(packetId: Int): DataPacketRecordFeedsFragment {
            return DataPacketRecordFeedsFragment().apply {
                arguments = bundleOf(
                    "packetId" to packetId
                )
            }
        }
    }

    private val packetId: Int by lazy {
        // Falls back to 1 if the arguments or the key are missing, matching the view model's
        // default.
        arguments?.getInt("packetId", 1) ?: 1
    }
    val viewModel: DataPacketRecordViewModel by lazy {
        feedsModel as DataPacketRecordViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setPadding(0, 10.dpToPxApp(), 0, 0)
        // Must be set before a load runs, or the view model queries its default id of 1.
        viewModel.packetId = packetId
    }

    override fun createRecyclerViewAdapter(): DataPacketRecordAdapter {
        return DataPacketRecordAdapter()
    }

    override fun createItemDecoration(): LinearItemDecoration = LinearItemDecoration(10.dpToPxApp())

    override fun viewModelClass(): Class<DataPacketRecordViewModel> = DataPacketRecordViewModel::class.java
}
