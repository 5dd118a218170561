/*
 * Builds one screen that moves or converts a coin balance, picking its rows, fee math, help page,
 * record page and server call from the routed type string. onCreate binds the layout, wires the
 * listeners and subscribes to the view model's daily-limit and price LiveData, then requests both.
 * The DailyLimitBean and todayPrice it receives are kept in fields, which the live fee preview and
 * the submit checks read later. Submitting validates the amount, asks for a password in a dialog,
 * then launches one coroutine that calls the matching suspend method; success posts EventBean(5)
 * and closes the page, while failure only clears the button's loading state.
 */
package com.norvivel.zysx.ui.coin.exchange

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.DailyLimitBean
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.PointBean
import com.norvivel.zysx.bean.SmsBean
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityExchangeBinding
import com.norvivel.zysx.dialog.PasswordDialog
import com.norvivel.zysx.dialog.SmsDialog
import com.norvivel.zysx.utils.EventBusUtils
import com.norvivel.zysx.utils.NumberParser
import com.norvivel.zysx.viewmodel.TransferViewModel
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.ext.formatDecimal0
import app.ext.formatDecimal2
import app.ext.formatDecimal4
import app.ext.showToastRes
import router.Router

/**
 * 通用兑换页面：
 *  - HT 转出：TYPE_WITHDRAW
 *  - HT 兑换：TYPE_EXCHANGE_1TO2 / TYPE_EXCHANGE_2TO1
 *  - HT兑换HI：TYPE_EXCHANGE_1TO6
 *  - 哈希转国际：TYPE_HS_TO_HI
 *  - 国际转B城：TYPE_HI_MALL_TRANSFER
 *
 */
@Route(path = "/app/exchange")
class ExchangeActivity : BaseActivity() {

    /**
     * These values are compared with the routed type field to choose branches in startIntro,
     * startRecord and showPasswordDialog; G_SHOP_TRANSFER is used the same way as the TYPE_
     * constants.
     */
    companion object {
        const val TYPE_WITHDRAW = "withdraw"

        const val TYPE_EXCHANGE_1TO2 = "exchange_1to2"
        const val TYPE_EXCHANGE_2TO1 = "exchange_2to1"

        const val TYPE_EXCHANGE_1TO6 = "exchange_1to6"
        const val TYPE_HS_TO_HI = "exchange_2to6"

        const val TYPE_HI_MALL_TRANSFER = "mall_transfer"
        const val G_SHOP_TRANSFER = "g_shop_transfer"
    }

    lateinit var binding: ActivityExchangeBinding

    private val transferViewModel: TransferViewModel by viewModels()

    /**
     * The value -1.0 means no price has arrived yet, and the preview only shows an exchanged
     * amount while todayPrice > 0.
     */
    var todayPrice = -1.0
    /**
     * This stays null until the daily-limit LiveData delivers a value; while it is null, the fee
     * preview does nothing and transfer() returns without any message.
     */
    var dailyLimitBean: DailyLimitBean? = null

    /**
     * Holds the submit coroutine, which is cancelled before a new one is launched, so only one
     * submit from this field runs at a time.
     */
    var job: Job? = null

    @JvmField
    @Autowired
    var bean: PointBean? = null

    @JvmField
    @Autowired
    var hasRealSpend = false

    /**
     * Besides the two rows, this also decides in initData whether the price info is requested at
     * all.
     */
    @JvmField
    @Autowired
    var hasRealExchange = false

    /**
     * Apart from the title, the exact value also chooses between exchange codes 5 and 6, and
     * between two help pages, for TYPE_EXCHANGE_1TO6.
     */
    @JvmField
    @Autowired
    var activityTitle: String = ""

    @JvmField
    @Autowired
    var descTransferOut: String = ""

    @JvmField
    @Autowired
    var type: String = ""

    /**
     * The right-side layout supplies tvRecord and tvIntro, which initListener finds with
     * findViewById.
     */
    override fun initTitle() = TitleBean(rightLayoutRes = R.layout.title_right_exchange)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExchangeBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)

        initView()
        initListener()
        // The observers are attached before initData sends the requests.
        observeData()
        initData()
    }

    private fun initView() {
        binding.etNumber.requestFocus()

        if (descTransferOut.isNotEmpty()) {
            binding.tvDescTransferOut.text = descTransferOut
        }
        setTitle(activityTitle)
        // Only digits are accepted, with no decimal point or sign, which matches the integer parse
        // in transfer().
        binding.etNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
        binding.layoutRealExchange.visibility = if (hasRealExchange) View.VISIBLE else View.GONE
        binding.layoutReferencePrice.visibility = if (hasRealExchange) View.VISIBLE else View.GONE
        binding.layoutRealSpend.visibility = if (hasRealSpend) View.VISIBLE else View.GONE
        // The second fee row is shown only for withdraw, because only withdraw adds rate2 to the
        // total.
        binding.layoutGssRate.visibility = if (type == TYPE_WITHDRAW) View.VISIBLE else View.GONE
    }

    private fun initListener() {
        findViewById<View>(R.id.tvRecord).setOnClickListener { startRecord() }
        findViewById<View>(R.id.tvIntro).setOnClickListener { startIntro() }
        binding.btnSure.setOnClickListener { transfer() }
        binding.etNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Recomputes the preview on every edit. For example, with rate 0.05, rate2 0.02 and
            // input 100, the fee is 5 and the GSS fee is 2; the total is 107 for withdraw and 105
            // for any other type.
            override fun afterTextChanged(s: Editable?) {
                dailyLimitBean?.run {
                    // 解析输入数
                    val value = NumberParser.parseDoubleOrDefault(
                        binding.etNumber.text.toString().trim()
                    )
                    binding.tvFee.text = formatDecimal4(value * rate)
                    binding.tvGssFee.text = formatDecimal4(value * rate2)
                    if (type == TYPE_WITHDRAW) {
                        binding.tvRealNum.text = formatDecimal4((rate + rate2) * value + value)
                    } else {
                        binding.tvRealNum.text = formatDecimal4(value + value * rate)
                    }
                    if (todayPrice > 0) {
                        // For coin_id 1 the amount is multiplied by the price, and otherwise it is
                        // divided. For example, with price 2.5 and input 100, this gives 250 or
                        // 40.
                        val v = if (bean?.coin_id == 1) value * todayPrice else value / todayPrice
                        binding.tvRealExchange.text = formatDecimal4(v)
                    }
                }
            }
        })
    }

    private fun initData() {
        // The daily limit is requested per type, so fee rates and status come from the server for
        // this flow.
        transferViewModel.getDailyLimit(type)
        if (hasRealExchange) {
            transferViewModel.getPriceInfo()
        }
    }

    private fun observeData() {
        transferViewModel.getDailyLimitLiveData().observe(this@ExchangeActivity) { dailyLimitBean ->
            dailyLimitBean?.run {
                this@ExchangeActivity.dailyLimitBean = dailyLimitBean
                binding.tvBalance.text = bean?.run { formatDecimal2(over_num) } ?: getString(R.string.default_balance)
                binding.tvLimit.text = getString(R.string.format_daily_limit, used, amount)
                binding.tvFeeRate.text = getString(R.string.text_ht_fee_format, formatDecimal0(100 * rate))
                binding.tvGssFeeRate.text =
                    getString(R.string.text_ht_fee_format, formatDecimal0(100 * rate2))
            }
        }
        transferViewModel.getPriceInfoLiveData().observe(this@ExchangeActivity) { priceInfoBean ->
            priceInfoBean?.run {
                // Only TYPE_HS_TO_HI uses today_gss_price; every other type uses today_price.
                todayPrice = if (type == TYPE_HS_TO_HI) {
                    today_gss_price
                } else {
                    today_price
                }
            }
            // This runs even when priceInfoBean is null, so the label can show -1.0 before any
            // price arrives.
            binding.tvReferencePrice.text = todayPrice.toString()
        }
    }

    private fun startIntro() {
        // For an unknown type the method returns without opening a page.
        val path = when (type) {
            TYPE_WITHDRAW -> "https://help.example/ht-zhuangchu.html"
            TYPE_EXCHANGE_1TO2 -> "https://help.example/ht-shop.html"
            TYPE_EXCHANGE_2TO1 -> "https://help.example/hs-ht.html"
            TYPE_EXCHANGE_1TO6 -> {
                // This uses the same title comparison that showPasswordDialog uses to choose
                // between exchange codes 5 and 6.
                if (activityTitle == getString(R.string.string_exchange_title_1)) {
                    "https://help.example/ht-hi.html"
                } else {
                    "https://help.example/ht-hs-guoji.html"
                }
            }

            TYPE_HS_TO_HI -> "https://help.example/hs-hi.html"
            TYPE_HI_MALL_TRANSFER -> "https://help.example/hi-shop.html"
            G_SHOP_TRANSFER -> "https://help.example/g-shop-transfer-rule.html"
            else -> return
        }
        Router.toWeb(path)
    }

    private fun startRecord() {
        // Any other type does nothing. The four exchange types open the exchange records by coin
        // id, which is 0 when there is no bean.
        when (type) {
            TYPE_WITHDRAW -> {
                Router.toWithdrawFlow(type = "withdraw")
            }

            TYPE_HI_MALL_TRANSFER -> {
                Router.toWithdrawFlow(type = "mall")
            }

            TYPE_EXCHANGE_1TO2,
            TYPE_EXCHANGE_1TO6,
            TYPE_EXCHANGE_2TO1,
            TYPE_HS_TO_HI -> {
                Router.toExchangeFlow(bean?.coin_id ?: 0)
            }

            G_SHOP_TRANSFER -> {
                Router.toWithdrawFlow(type = "g_shop")
            }

            else -> {}
        }
    }

    /**
     * The checks run in this order: limit loaded, status equal to 1, non-empty input, positive
     * integer, and not above the balance. For example, with over_num 99.5, an input of 100 is
     * rejected and 99 passes.
     */
    private fun transfer() {
        val status = dailyLimitBean?.status ?: return
        if (status != 1) {
            showToastRes(R.string.unavailable)
            return
        }
        val num = binding.etNumber.text.toString().trim()
        if (num.isEmpty()) {
            showToastRes(R.string.please_input_number)
            return
        }
        // Any result of zero or less is rejected by the next check.
        val convertNum = NumberParser.parseIntOrDefault(num)
        if (convertNum <= 0) {
            showToastRes(R.string.validate_number_min)
            return
        }
        if (convertNum > (bean?.over_num ?: 0.0)) {
            showToastRes(R.string.insufficient_balance)
            return
        }
        showPasswordDialog(convertNum)
    }

    // 等待短信验证弹窗返回结果
    private suspend fun sendSms(): SmsBean = suspendCancellableCoroutine { continuation ->
        SmsDialog.show(this@ExchangeActivity) {
            continuation.resume(it)
        }
    }

    private fun showPasswordDialog(number: Int) {
        // The callback receives the entered password and starts loading before the network call.
        // Types are mapped to exchange codes as follows: 1TO2 to 1, 2TO1 to 2, and 1TO6 to 5 or 6.
        PasswordDialog.show(this@ExchangeActivity) { password ->
            binding.btnSure.setLoading(true)
            job?.cancel()
            job = lifecycleScope.launch {
                val coinId = bean?.coin_id ?: 0
                if (type == TYPE_WITHDRAW) {
                    // HT转出
                    withdraw(coinId, number, password)
                } else if (type == TYPE_EXCHANGE_1TO2 || type == TYPE_EXCHANGE_2TO1) {
                    exchange(
                        type = if (type == TYPE_EXCHANGE_1TO2) 1 else 2,
                        number = number,
                        password = password
                    )
                } else if (type == TYPE_EXCHANGE_1TO6) {
                    if (activityTitle == getString(R.string.string_exchange_title_1)) {
                        // 体验场
                        exchange(type = 5, number = number, password = password)
                    } else {
                        // 国际场
                        exchange(type = 6, number = number, password = password)
                    }
                } else if (type == TYPE_HI_MALL_TRANSFER) {
                    gsToMall(number, password)
                } else if (type == G_SHOP_TRANSFER) {
                    gShopTransfer(number, password)
                } else if (type == TYPE_HS_TO_HI) {
                    // 哈希转国际
                    hsToHi(number, password)
                }
            }
        }
    }

    /**
     * All five submit helpers share one ending: on success they stop loading, show a toast, post
     * EventBean(5) and finish. On failure they only stop loading and show nothing here.
     */
    private suspend fun withdraw(coinId: Int, number: Int, password: String) {
        if (transferViewModel.withdraw(coinId, number, password)) {
            binding.btnSure.setLoading(false)
            showToastRes(R.string.text_submit_success)
            EventBusUtils.postEvent(EventBean(5))
            finish()
        } else {
            binding.btnSure.setLoading(false)
        }
    }

    private suspend fun exchange(type: Int, number: Int, password: String) {
        // The coin id comes from bean, with 0 when it is null, and the type here is the numeric
        // exchange code, not the routed type string.
        if (transferViewModel.exchange(bean?.coin_id ?: 0, type, number, password)) {
            binding.btnSure.setLoading(false)
            showToastRes(R.string.text_submit_success)
            EventBusUtils.postEvent(EventBean(5))
            finish()
        } else {
            binding.btnSure.setLoading(false)
        }
    }

    private suspend fun gsToMall(number: Int, password: String) {
        // This is a two-step call: the transfer runs only if the check call returns true, and a
        // failure at either step lands in the same else branch.
        var success = transferViewModel.mallTransferCheck(number, password)
        if (success) {
            success = transferViewModel.mallTransfer(number, password)
        }
        if (success) {
            binding.btnSure.setLoading(false)
            showToastRes(R.string.text_submit_success)
            EventBusUtils.postEvent(EventBean(5))
            finish()
        } else {
            binding.btnSure.setLoading(false)
        }
    }

    private suspend fun gShopTransfer(number: Int, password: String) {
        // This follows the same check-then-transfer order as gsToMall, using the g-shop endpoints
        // of the view model.
        var success = transferViewModel.gShopTransferCheck(number, password)
        if (success) {
            success = transferViewModel.gShopTransfer(number, password)
        }
        if (success) {
            binding.btnSure.setLoading(false)
            showToastRes(R.string.text_submit_success)
            EventBusUtils.postEvent(EventBean(5))
            finish()
        } else {
            binding.btnSure.setLoading(false)
        }
    }

    private suspend fun hsToHi(number: Int, password: String) {
        // Unlike the mall and g-shop flows, this makes a single call with no separate check step.
        val success = transferViewModel.gsToGSS(number, password)
        if (success) {
            binding.btnSure.setLoading(false)
            showToastRes(R.string.text_submit_success)
            EventBusUtils.postEvent(EventBean(5))
            finish()
        } else {
            binding.btnSure.setLoading(false)
        }
    }

}
