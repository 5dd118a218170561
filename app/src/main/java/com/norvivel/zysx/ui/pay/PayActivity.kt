/*
 * Screen that transfers a coin to a payee identified by key. On creation it requests the payee
 * info, fills the labels and observes the payee data. That data shows the nickname and limit, and
 * it closes the screen when its meta code is 2. Pressing pay validates the typed amount and opens
 * a password dialog. A coroutine then runs, in order, a GSS eligibility check, placeOrder,
 * payCheck and pay, and any failing step ends the flow silently.
 */
package com.norvivel.zysx.ui.pay

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.PayeeBean
import com.norvivel.zysx.bean.SmsBean
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityPayBinding
import com.norvivel.zysx.dialog.PasswordDialog
import com.norvivel.zysx.dialog.RemarkDialog
import com.norvivel.zysx.dialog.SmsDialog
import com.norvivel.zysx.utils.LevelResources
import com.norvivel.zysx.utils.NumberParser
import com.norvivel.zysx.viewmodel.TransferViewModel
import app.ext.getColor
import app.ext.setClickAction
import app.ext.showToastRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * description：转账支付页面
 */
@Route(path = "/app/pay")
class PayActivity : BaseActivity() {

    @JvmField
    @Autowired
    var key = ""

    @JvmField
    @Autowired
    var amount = 0.0

    @JvmField
    @Autowired
    var mark = ""

    @JvmField
    @Autowired
    var coinId = 0

    lateinit var binding: ActivityPayBinding

    /**
     * Lazy, so coinId is read on first use in iniView; later changes to coinId do not rename the
     * coin.
     */
    private val coinName: String by lazy { LevelResources.getHintText(coinId) }

    //支付者备注
    var payerMark = ""

    private val transferViewModel by viewModels<TransferViewModel>()

    override fun initTitle(): TitleBean {
        return TitleBean(textColorInt = 0, backgroundColor = getColor(this, R.color.transparent))
    }

    /**
     * The binding must be inflated before iniView, initListener and observeLiveData touch views.
     * The payee request runs first, and the observer still receives any value posted before it
     * subscribes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayBinding.inflate(layoutInflater, getDecorView(), false)
        setContentView(binding.root)
        window.statusBarColor = getColor(this, R.color.transparent)
        initData()
        iniView()
        initListener()
        observeLiveData()
    }


    private fun initData() {
        //获取收款方信息
        transferViewModel.getPayeeInfo(key)
    }

    private fun iniView() {
        binding.tvTitlePay.text = getString(R.string.out, coinName)
        binding.btnPay.text = getString(R.string.title_pay_stub, coinName)
        val _title = getString(R.string.title_pay_stub, coinName)
        setTitle(_title)
        // Prefills the text from the route amount, so with no amount extra the field shows "0.0".
        binding.etNumber.setText(amount.toString())
    }

    private fun initListener() {
        binding.tvAddRemark.setOnClickListener {
            // The dialog edits payerMark, which only the final pay call uses; placeOrder and
            // payCheck send the route's mark instead.
            RemarkDialog.show(this@PayActivity, payerMark) {
                payerMark = it
            }
        }
        binding.btnPay.setClickAction {
            pay()
        }
    }

    private var job: Job? = null

    //转账支付
    private fun pay() {
        val number = binding.etNumber.text.toString().trim()
        // This local amount shadows the route field. If the parsed value is zero or negative, a
        // toast is shown and the password dialog is never opened.
        val amount = NumberParser.parseDoubleOrDefault(number)
        if (amount <= 0) {
            showToastRes(R.string.transfer_number)
            return
        }
        //弹窗密码输入框
        PasswordDialog.show(this@PayActivity) {
            // Cancels any earlier flow so that repeated password confirmations cannot run two
            // order-and-pay sequences at once.
            job?.cancel()
            job = lifecycleScope.launch {
                if (!checkCanPayGss()) return@launch
                //下单
                val result = transferViewModel.placeOrder(key, amount, mark, coinId)
                if (result == null) return@launch
                // it is the password from the dialog; the order id from placeOrder ties the check
                // and the payment to the same order.
                val payCheckResult  = transferViewModel.payCheck(amount, it, mark, coinId, result.id)
                if (!payCheckResult) return@launch
                //支付
                val payResult = transferViewModel.pay(amount, it, payerMark, coinId, result.id)
                if (payResult) {
                    showToastRes(R.string.transfer_success)
                    this@PayActivity.finish()
                }
            }
        }
    }

    /**
     * 观察数据变化
     */
    private fun observeLiveData() {
        transferViewModel.payeeLiveData.observe(this) {
            it?.payee?.let { payee ->
                binding.tvNickname.text = payee.nickname
            }
            // A null payee result or a null limit both show the no-limit text.
            binding.tvLimit.text = it?.payer_limit_amount ?: getString(R.string.no_limit)
            checkMetaCode(it)
            binding.tvCoinName.text = coinName
        }
    }

    /**
     * 检查 meta code
     * 缺省为 1，为 2 时提示并关闭页面
     */
    private fun checkMetaCode(data: PayeeBean?) {
        // A missing meta map, missing code or non-number code counts as 1.
        val code = ((data?.meta as? Map<*, *>)?.get("code") as? Number)?.toInt() ?: 1
        // For example, meta {"code": 2.0} becomes 2, so a toast is shown and the screen closes,
        // while {"code": "2"} is not a Number and counts as 1.
        if (code == 2) {
            showToastRes(R.string.payee_limit_message)
            finish()
        }
    }

    /**
     * 弹出短信验证码弹窗并等待结果
     */
    private suspend fun sendSms(): SmsBean {
        // Suspends until the SMS dialog's callback resumes it with the entered SmsBean.
        return suspendCancellableCoroutine {
            SmsDialog.show(this) { smsBean ->
                it.resume(smsBean)
            }
        }
    }
    
    //是否可以领取GSS
    var canCollectGss: Boolean? = null

    /**
     * 检查是否可以支付GSS
     */
    private suspend fun checkCanPayGss(): Boolean {
        // Only coinId 6 needs the eligibility check; every other coin passes at once.
        if (coinId != 6) return true
        if (canCollectGss == null) {
            // The answer is cached for the screen's lifetime once non-null; a null answer blocks
            // this attempt and is asked again next time.
            canCollectGss = transferViewModel.canCollectGss(key)
        }
        if (canCollectGss == null) return false
        if (canCollectGss == false){
            showToastRes(R.string.you_can_exchange_gss)
            return false
        }
        return true
    }


}
