/*
 * Shows the user's earnings screen, where pull-to-refresh drives the data load. onCreate inflates
 * ProfitBinding, turns off load-more, wires the listeners and then starts an automatic refresh, so
 * the first load also goes through the refresh listener. Each refresh cancels any running loadJob
 * before it starts loadData in the lifecycle scope. The same refresh also asks the home view model
 * for the TEXT channel and passes ProfitTipUpdater to receive it. The tip opens a web page through
 * the router, the withdraw button opens the wallet, and the four period tiles all open the same
 * order route with no extras.
 */
package com.shop.kt.ui.profit

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.shop.kt.R
import com.shop.kt.base.KtBaseActivity
import com.shop.kt.bean.CacheChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kt.binding.ProfitBinding
import kt.cloud.HomeViewModel
import kt.profit.loadData
import kt.profit.ProfitTipUpdater
import kt.viewmodel.UserViewModel2
import app.model.TitleBarConfig
import com.alibaba.android.arouter.launcher.ARouter
import ui.ClickUtils

@Route(path = "/kt/profit")
class ProfitActivity : KtBaseActivity() {

    lateinit var binding: ProfitBinding

    val profitViewModel = viewModels<UserViewModel2>()

    private val secondaryViewModel by viewModels<HomeViewModel>()

    private var loadJob: Job? = null

    override fun getTitleBarConfig() = TitleBarConfig(R.string.kt_title_profit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be set here, because setupClickListeners and autoRefresh both read it.
        ProfitBinding.inflate(layoutInflater, decorGroup, false).also { binding = it }
        setContentView(binding.root)

        binding.layoutRefresh.setEnableLoadMore(false)
        setupClickListeners()

        binding.layoutRefresh.autoRefresh()
    }

    private fun setupClickListeners() {
        ClickUtils.setOnClick(binding.layoutTip) {
            ARouter.getInstance()
                .build("/kt/web")
                .withString(
                    "url",
                    "https://service.example/help/benefit"
                )
                .navigation()
        }

        ClickUtils.setOnClick(binding.btnWithdraw) {
            ARouter.getInstance()
                .build("/kt/wallet")
                .navigation()
        }

        binding.layoutRefresh.setOnRefreshListener {
            // Cancelling first means a second pull stops the earlier loadData coroutine before a
            // new one starts, so the two do not run side by side.
            loadJob?.cancel()

            loadJob = lifecycleScope.launch(
                block = { loadData(this@ProfitActivity) }
            )

            secondaryViewModel.requestChannel(
                CacheChannel.TEXT,
                ProfitTipUpdater(this@ProfitActivity)
            )
        }

        ClickUtils.setOnClick(binding.layoutToday) {
            ARouter.getInstance()
                .build("/kt/order")
                .navigation()
        }

        ClickUtils.setOnClick(binding.layoutYesterday) {
            ARouter.getInstance()
                .build("/kt/order")
                .navigation()
        }

        ClickUtils.setOnClick(binding.layoutThisMonth) {
            ARouter.getInstance()
                .build("/kt/order")
                .navigation()
        }

        ClickUtils.setOnClick(binding.layoutLastMonth) {
            ARouter.getInstance()
                .build("/kt/order")
                .navigation()
        }
    }

}
