/*
 * Screen for paying a business identified by bcode. On creation it looks up the business's QR code
 * data to show the shop name, and lets the user attach a remark and enter an amount. Paying checks
 * the amount, asks for a password through a dialog, then sends bcode, amount, password and remark
 * to the view model, closing the screen on success. The remark is held in payerMark between the
 * remark dialog and the payment call.
 */
package com.norvivel.zysx.ui.pay

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityBusinessPayBinding
import com.norvivel.zysx.dialog.PasswordDialog
import com.norvivel.zysx.dialog.RemarkDialog
import com.norvivel.zysx.utils.NumberParser
import com.norvivel.zysx.viewmodel.TransferViewModel
import app.ext.getColorCompat
import app.ext.setClickAction
import app.ext.showToastRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Route(path = "/app/businessPay")
class BusinessPayActivity : BaseActivity() {

    lateinit var binding: ActivityBusinessPayBinding
    private var job : Job? = null
    /**
     * Filled from the "bcode" intent extra by ARouter injection, and stays empty unless that
     * injection runs before initData reads it.
     */
    @JvmField
    @Autowired
    var bcode: String = ""

    private var payerMark: String = ""
    private val transferViewModel by viewModels<TransferViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBusinessPayBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        window.statusBarColor = getColorCompat(R.color.white)
        initData()
        iniView()
        initListener()
    }

    private fun iniView() {
        setTitle(getString(R.string.title_pay_business))
    }

    private fun initData() {
        lifecycleScope.launch {
            // If the lookup returns null, the nickname view keeps whatever text it already had.
            val bean = transferViewModel.suspendGetBusinessQrcode(bcode)
            if (bean != null) {
                binding.tvNickname.text = bean.shop_name
            }
        }
    }

    private fun initListener() {
        binding.tvAddRemark.setOnClickListener {
            RemarkDialog.show(this, payerMark) { remark ->
                payerMark = remark
            }
        }
        binding.btnPay.setClickAction {
            pay()
        }
    }

    private fun pay() {
        val amountStr = binding.etNumber.text.toString().trim()
        val amount = NumberParser.parseDoubleOrDefault(amountStr)
        // Zero or negative amounts such as "0" or "-5" stop here with a hint toast, before any
        // password prompt.
        if (amount <= 0) {
            showToastRes(R.string.transfer_amount_hint)
            return
        }
        PasswordDialog.show(this) { password ->
            // Drop any payment request still in flight before starting a new one
            job?.cancel()
            job = lifecycleScope.launch {
                val success = transferViewModel.businessPay(
                    bcode,
                    amount.toString(),
                    password,
                    payerMark
                )
                // On failure the screen stays open, and this code shows no toast.
                if(success) {
                    showToastRes(R.string.pay_success)
                    finish()
                }
            }
        }
    }

    override fun initTitle(): TitleBean {
        return TitleBean(leftIcon = 0, backgroundColor = getColorCompat(R.color.white))
    }
}
