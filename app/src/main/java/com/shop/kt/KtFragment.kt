/*
 * Hosts a home screen made of a pull-to-refresh layout, an app-bar fragment and a channel fragment
 * placed into a container. onViewCreated attaches the app-bar fragment and wires the refresh
 * listener, then puts the channel fragment into the container once viewModel.loadChannels calls
 * back. A refresh reloads the banners and either reloads the channels when the cached list is
 * empty or posts event 4. Event code 1, arriving through handleEvent, ends the refresh indicator.
 */
package com.shop.kt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import annotation.AutoRegister
import com.shop.kt.bean.CacheChannel
import kt.base.BaseEventFragment
import kt.binding.CoordinatorBinding
import kt.cloud.HomeViewModel
import kt.home.HomeChannelWrapperFragment
import kt.home3.HomeFragment2
import kt.bitmap.RebateClickLambda
import app.model.Event
import com.alibaba.android.arouter.launcher.ARouter
import app.toast.postEvent
import ui.setClickListener

/**
 * A simple [BaseEventFragment] subclass.
 */
@AutoRegister
class KtFragment : BaseEventFragment() {

    private val viewModel by viewModels<HomeViewModel>()

    private lateinit var binding: CoordinatorBinding
    private val appBarFragment = HomeFragment2()
    private val rebateFragment = HomeChannelWrapperFragment()
    // The channel page that AddContainerLambda places into the container.
    val dataSource get() = rebateFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = CoordinatorBinding.bind(inflater.inflate(R.layout.kt_fragment_home, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefresh()
        binding.layoutSearch.setClickListener { startSearch() }
        binding.layoutRebate.setClickListener(RebateClickLambda)
        // The channel fragment enters the container only from inside this load callback.
        viewModel.loadChannels(CacheChannel.MAIN_CHANNELS) {
            childFragmentManager.beginTransaction().replace(R.id.container, rebateFragment).commitNowAllowingStateLoss()
        }
    }

    fun startSearch() {
        ARouter.getInstance().build("/kt/searchGoods").navigation()
    }

    private fun setupRefresh() {
        // commitNow adds appBarFragment right away, so it is attached before the refresh listener
        // calls it. The state-loss variant does not throw after the state is saved.
        childFragmentManager.beginTransaction().replace(R.id.kt_home_layout_appbar, appBarFragment)
            .commitNowAllowingStateLoss()
        binding.layoutRefresh.setEnableRefresh(true)
        binding.layoutRefresh.setEnableLoadMore(false)
        binding.layoutRefresh.setOnRefreshListener {
            appBarFragment.setupBanners()
            rebateFragment.channelViewModel.apply {
                // The as? cast turns a null or non-ArrayList cache into null, which isNullOrEmpty
                // treats like an empty list, so loading restarts through the channel fragment's
                // own callback.
                val channels = getCacheChannels(CacheChannel.MAIN_CHANNELS) as? ArrayList<*>
                if (channels.isNullOrEmpty()) {
                    loadChannels(CacheChannel.MAIN_CHANNELS, rebateFragment.dataSourceCallback)
                } else {
                    postEvent(Event(4))
                }
            }
        }
    }

    override fun handleEvent(eventBean: Event) {
        super.handleEvent(eventBean)
        // Only code 1 stops the refresh spinner; every other code reaches only the base handler.
        if (eventBean.code == 1) {
            binding.layoutRefresh.finishRefresh()
        }
    }
}
