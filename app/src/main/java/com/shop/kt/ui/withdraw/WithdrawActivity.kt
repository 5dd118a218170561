/*
 * Screen where the user types an amount in yuan and withdraws it to Alipay. onCreate sets up the
 * input filter, the debounced button and the myInfo observer, then requests account info; each
 * result stores balance and updates the balance label. withdraw checks the amount against that
 * balance and a 100-fen minimum, cancels any running withdrawJob, then looks up identity info and
 * either opens the Alipay binding screen or calls submitWithdraw. A successful submit shows a
 * dialog, reloads account info and posts event code 7, while incoming event code 5 runs withdraw
 * again.
 */
package com.shop.kt.ui.withdraw

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.shop.kt.R
import com.shop.kt.base.KtBaseActivity
import com.shop.kt.bean.CacheChannel
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kt.binding.FormBinding
import kt.dialog.TipDialog2
import kt.cloud.HomeViewModel
import kt.viewmodel.IdentityInfoBlock
import kt.viewmodel.UserViewModel2
import kt.viewmodel.WithdrawRequestBuilder
import kt.withdraw.IntroTextLambda
import app.model.ApiResult2
import app.model.Event
import app.model.IdentityInfo
import app.model.MyInfo
import app.model.TitleBarConfig
import app.request.RequestLauncher
import app.toast.postEvent
import ui.DecimalInputWatcher
import ui.fenToYuan
import ui.isActivityAlive
import ui.setOnDebouncedClick
import ui.showToast
import com.alibaba.android.arouter.launcher.ARouter
import annotation.AutoRegister

@AutoRegister
@Route(path = "/kt/withdraw")
class WithdrawActivity : KtBaseActivity(){

    //账户余额(分）
    private var balance: Int? = null
    lateinit var binding: FormBinding
    /**
     * Holds the latest identity-check-and-submit coroutine, so a new withdraw call cancels the one
     * still running.
     */
    private var withdrawJob: Job? = null
    private val viewModel by viewModels<UserViewModel2>()
    private val eventViewModel by viewModels<HomeViewModel>()

    /**
     * Suspends on a continuation handed to WithdrawRequestBuilder and resumes with the ApiResult2
     * delivered there; the amount is in fen and payType is fixed to alipay.
     */
    private suspend fun submitWithdraw(withdrawAmount: Int) {
        val result = suspendCancellableCoroutine<ApiResult2<String>> { continuation ->
            RequestLauncher.launchSuspend(viewModel, WithdrawRequestBuilder(mapOf(
                    "payType" to "alipay",
                    "withdrawAmount" to withdrawAmount
            ), continuation))
        }
        // Result types other than Success and Error do nothing.
        when (result) {
            is ApiResult2.Success -> {
                // cancelable and outCancelable are both false, so the user has to press the
                // confirm button to close the dialog.
                TipDialog2.showMessage(this) {
                    title { getString(R.string.kt_withdraw_check_title) }
                    message { getString(R.string.kt_withdraw_check_tip) }
                    cancelable { false }
                    outCancelable { false }
                    confirmListener {
                        confirm { getString(R.string.kt_i_know) }
                    }
                }
                //获取资金信息
                viewModel.getMyInfo()
                //发送事件
                postEvent(Event(7, null))
            }
            is ApiResult2.Error -> {
                showToast(result.exception.errMsg)
            }
            else -> {}
        }
    }

    fun observeState() {
        //监听状态
        viewModel.myInfo.observe(this, {
            // Runs for every myInfo value, including the first load requested in onCreate.
            updateBalance(it)
        })
    }

    fun withdraw() {
        var inputAmount: Double
        var withdrawAmount = 0
        val inputMoney = binding.etMoney.text.toString().trim()

        // Blank input stops here with a hint, before any parsing.
        if (TextUtils.isEmpty(inputMoney)) {
            showToast(R.string.kt_hint_input_money)
            return
        }

        try {
            // Yuan text is converted to fen by multiplying by 100 and rounding to the nearest fen, e.g.
            // "5.5" -> 550.
            inputAmount = if (!inputMoney.isEmpty()) {
                java.lang.Double.valueOf(inputMoney)
            } else {
                0.0
            }
        } catch (e: Exception) {
            // Text that cannot be parsed becomes 0, which the 100-fen minimum check below then
            // rejects with a toast.
            inputAmount = 0.00
        }

        //输入的金额转为分为单位
        withdrawAmount = (inputAmount!! * 100).roundToInt()


        // While balance is still null (not loaded yet), this check is skipped. It runs before the
        // minimum check, so an amount above a small balance shows the balance message first.
        if (balance != null && withdrawAmount > balance!!) {
            showToast(getString(R.string.kt_input_money_must_less_than_balance))
            return
        }
        // 100 fen is one yuan; "0.99" gives 99 and is rejected.
        if (withdrawAmount < 100) {
            showToast(getString(R.string.kt_input_money_must_greater_than_one))
            return
        }



        //0. 取消已有任务
        withdrawJob?.cancel()
        //1. 查询绑定信息
        withdrawJob = lifecycleScope.launch {

            val result = suspendCancellableCoroutine<ApiResult2<IdentityInfo?>> { continuation ->
                RequestLauncher.launchSuspend(viewModel, IdentityInfoBlock(continuation))
            }

            when (result) {
                is ApiResult2.Success -> {
                    when {
                        // Null data means no Alipay binding, a true status allows submitting, and
                        // a false status reopens binding with isLastAuthError set to true.
                        result.data == null -> {
                            //前往绑定支付宝
                            ARouter.getInstance()
                                    .build("/kt/bindAlipay")
                                    .withBoolean("isLastAuthError", false)
                                    .navigation()
                        }
                        result.data.status -> {
                            //提交提现
                            submitWithdraw(withdrawAmount)
                        }
                        else -> {
                            //上次认证出错，重新绑定支付宝
                            ARouter.getInstance()
                                    .build("/kt/bindAlipay")
                                    .withBoolean("isLastAuthError", true)
                                    .navigation()
                        }
                    }
                }
                // An error has been shown by the request layer's toast.
                else -> {}
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化viewbinding
        binding = FormBinding.inflate(layoutInflater, decorGroup, false)

        setContentView(binding.root)
        //设置输入框
        binding.etMoney.addTextChangedListener(DecimalInputWatcher(binding.etMoney))
        //监听状态
        eventViewModel.addListener(CacheChannel.TEXT, IntroTextLambda(this))
        // Debouncing keeps quick repeated taps from starting several withdraw calls at once.
        binding.btnWithdraw.setOnDebouncedClick {
            withdraw()
        }

        observeState()

        // Called after observeState, so the observer is already registered when this first result
        // arrives.
        viewModel.getMyInfo()

    }

    private fun updateBalance(myInfo: MyInfo?) {

        if (myInfo == null) {
            return
        }

        balance = myInfo.balance

        // The balance is stored in fen and shown in yuan via fenToYuan inside the kt_rmb string.
        binding.tvBalance.text = getString(R.string.kt_rmb, myInfo.balance.fenToYuan())
    }

    override fun getTitleBarConfig() = TitleBarConfig(R.string.kt_title_withdraw)

    override fun handleEvent(eventBean: Event) {
        super.handleEvent(eventBean)
        when (eventBean.code) {
            // Event code 5 runs the same validation and submit flow on whatever text is currently
            // in the input field.
            5 -> {
                withdraw()
            }
        }

    }

    companion object {
        const val ZERO_VALUE = 0
    }

}
