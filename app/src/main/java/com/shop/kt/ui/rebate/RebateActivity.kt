/*
 * Shows the user's income figures and links to the profit, wallet and order pages. Data goes from
 * UserViewModel2.getMyInfo into its myInfo LiveData, whose observer calls bindIncome to fill the
 * views and stop the pull-to-refresh indicator. A fetch runs on create, on each pull-down, and on
 * the first resume after an event with code 7 arrives.
 */
package com.shop.kt.ui.rebate

import android.os.Bundle
import androidx.activity.viewModels
import annotation.AutoRegister
import app.model.Event
import app.model.MyInfo
import app.model.TitleBarConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.shop.kt.R
import com.shop.kt.base.KtBaseActivity
import kt.binding.RefreshListBinding
import kt.viewmodel.UserViewModel2
import com.alibaba.android.arouter.launcher.ARouter
import ui.fenToYuan
import ui.setClickListener

@AutoRegister
@Route(path = "/kt/rebate")
class RebateActivity : KtBaseActivity() {

    lateinit var binding: RefreshListBinding
    private val viewModel by viewModels<UserViewModel2>()
    /**
     * Set by handleEvent and cleared by onResume, so several code-7 events before one resume still
     * cause a single reload.
     */
    private var needsRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RefreshListBinding.inflate(layoutInflater, decorGroup, false)
        setContentView(binding.root)

        // Only pull-down refresh is wired here; load-more is switched off so the footer never
        // starts a second kind of load.
        binding.footerRefresh.setEnableLoadMore(false)

        setupListeners()
        // The observer is registered before the first fetch so its result is not missed.
        observeViewModel()
        viewModel.getMyInfo()
    }

    override fun getTitleBarConfig(): TitleBarConfig {
        return TitleBarConfig(R.string.kt_title_my_rebate)
    }

    private fun setupListeners() {
        binding.footerRefresh.setOnRefreshListener { onPullRefresh(it) }
        binding.layoutProfit.setClickListener { ARouter.getInstance().build("/kt/profit").navigation() }
        binding.layoutWallet.setClickListener { ARouter.getInstance().build("/kt/wallet").navigation() }
        binding.layoutOrder.setClickListener { ARouter.getInstance().build("/kt/order").navigation() }
    }

    private fun observeViewModel() {
        viewModel.myInfo.observe(this) { myInfo ->
            bindIncome(myInfo)
        }
    }

    override fun handleEvent(eventBean: Event) {
        super.handleEvent(eventBean)
        // Event code 7 asks for a reload the next time the page resumes
        if (eventBean.code == 7) {
            needsRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            viewModel.getMyInfo()
        }
    }

    private fun bindIncome(myInfo: MyInfo?) {
        // Finished before the null check so the refresh indicator stops even when no data came
        // back and the figures keep their old values.
        binding.footerRefresh.finishRefresh()
        if (myInfo == null) {
            return
        }
        // Each amount is passed through fenToYuan before display, including the balance shown as
        // the wallet row's subtitle.
        binding.tvTodayIncome.text = fenToYuan(myInfo.todayTotalIncome)
        binding.tvYesterdayIncome.text = fenToYuan(myInfo.yesterdayTotalIncome)
        binding.tvTotalIncome.text = fenToYuan(myInfo.totalIncome)
        binding.layoutWallet.setSubTitle(fenToYuan(myInfo.balance))
    }

    private fun onPullRefresh(refreshLayout: RefreshLayout) {
        // The result arrives through the myInfo observer, which ends the refresh in bindIncome.
        viewModel.getMyInfo()
    }
}
