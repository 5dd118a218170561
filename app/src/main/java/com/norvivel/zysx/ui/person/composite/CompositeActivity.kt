/*
 * Shows the exchange fee and withdraw fee for composite transactions on the screen routed at
 * "/app/composite". On creation it inflates the layout, asks an activity-scoped TransferViewModel
 * to load composite statistics, then observes that result and copies both fees into text views.
 */
package com.norvivel.zysx.ui.person.composite

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityCompositeBinding
import com.norvivel.zysx.viewmodel.TransferViewModel

@Route(path = "/app/composite")
class CompositeActivity:BaseActivity() {
    private val transferViewModel by viewModels<TransferViewModel>()
    lateinit var binding:ActivityCompositeBinding

    override fun initTitle(): TitleBean {
        return TitleBean(R.string.composite_transactions)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // attachToRoot is false, so setContentView attaches the root itself.
        binding = ActivityCompositeBinding.inflate(layoutInflater,decorView,false)
        setContentView(binding.root)
        // Loading before observing still works, because LiveData hands its latest value to a new
        // observer.
        initData()
        observeLiveData()
    }
    private fun initData() {
        transferViewModel.compositeStatistics()
    }

    private fun observeLiveData() {
        transferViewModel.compositeStatisticsLiveData.observe(this, Observer {
            // A null emission leaves the previous fee texts unchanged.
            it?.let {
                binding.tvExchange.text = it.exchange_fee
                binding.tvWithdraw.text = it.withdraw_fee
            }
        })
    }

}
