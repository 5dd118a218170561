/*
 * Supplies the bill screen's tabs to ChannelsFragment, each one a BillFeedsFragment filtered by a
 * type string, and wires a back button that closes the host activity. onCreateView inflates the
 * binding before onViewCreated reads it, so the lateinit binding is always set by the time the
 * click listener is attached.
 */
package com.norvivel.zysx.ui.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.norvivel.zysx.R
import com.norvivel.zysx.base.feeds.ChannelsFragment
import com.norvivel.zysx.bean.ChannelBean
import com.norvivel.zysx.databinding.FragmentBillChannelsBinding
import com.norvivel.zysx.ui.bill.feeds.BillFeedsFragment

class BillChannelsFragment : ChannelsFragment() {
    lateinit var binding: FragmentBillChannelsBinding

    /**
     * This builds new fragment instances on every call. List order sets the tab order: all,
     * transfer in, transfer out.
     */
    override fun getChannels(): List<ChannelBean> =
        listOf(
            ChannelBean(R.string.bill_all, BillFeedsFragment.newInstance(BillFeedsFragment.TYPE_ALL)),
            ChannelBean(R.string.bill_transfer_in, BillFeedsFragment.newInstance(BillFeedsFragment.TYPE_TRANSFER_IN)),
            ChannelBean(R.string.bill_transfer_out, BillFeedsFragment.newInstance(BillFeedsFragment.TYPE_TRANSFER_OUT))
        )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener {
            // Finishing the activity, rather than popping a fragment, closes the whole bill screen
            // in one step.
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // The LinearLayout return type only compiles while the layout's root is a LinearLayout.
        binding = FragmentBillChannelsBinding.inflate(inflater, container, false)
        return binding.root
    }


}
