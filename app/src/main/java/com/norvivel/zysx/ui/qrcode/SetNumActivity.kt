/*
 * Lets the user enter an amount, choose between coin ids 2 and 6 and attach a remark, then hands
 * all three back to the calling screen as an activity result. The @Autowired fields carry the
 * incoming values. initView seeds the input and the selection from them, initListener wires the
 * controls, and initData loads the coin-6 permission asynchronously. The next-step button checks
 * the typed amount and finishes with RESULT_OK.
 */
package com.norvivel.zysx.ui.qrcode

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.databinding.ActivitySetNumBinding
import com.norvivel.zysx.dialog.RemarkDialog
import com.norvivel.zysx.utils.LevelResources
import com.norvivel.zysx.utils.NumberParser
import com.norvivel.zysx.utils.StatusBarUtils
import com.norvivel.zysx.viewmodel.TransferViewModel
import app.ext.showToastRes
import app.ext.showToastText
import kotlinx.coroutines.launch

@Route(path = "/app/setNum")
class SetNumActivity : BaseActivity() {

    private val transferViewModel: TransferViewModel by viewModels()

    lateinit var binding: ActivitySetNumBinding

    @Autowired
    @JvmField
    var number = ""

    @Autowired
    @JvmField
    var remark = ""

    @Autowired
    @JvmField
    var maxNumber: Double = 0.0

    @Autowired
    @JvmField
    var coinId = 2
    /**
     * Stays null until the call in initData returns, and switchGss ignores taps while it is null.
     */
    var canCollectGss: Boolean? = null

    private fun initData() {
        // The launch is tied to lifecycleScope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            canCollectGss = transferViewModel.canCollectGss()
        }
    }

    private fun initListener() {
        binding.tvCancel.setOnClickListener { finish() }
        binding.etNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only empty text disables the button. Any non-empty text, even "0", enables it
                // and leaves the range check to setNumber.
                val b = s?.isEmpty() == true
                binding.btnNextStep.setBackgroundResource(if (b) R.mipmap.ic_btn_enable else R.mipmap.ic_btn_confirm)
                binding.btnNextStep.isEnabled = !b
            }

        })

        binding.btnNextStep.setOnClickListener { setNumber() }

        binding.tvTypeGs.setOnClickListener { selectType(true) }
        binding.tvTypeGss.setOnClickListener { switchGss() }

        binding.layoutMarket.setOnClickListener {
            RemarkDialog.show(
                this,
                remark
            ) {
                // Stores the edited remark so that setNumber returns it, and refreshes the label.
                remark = it
                setRemarkState()
            }
        }
    }

    private fun initView() {
        // Only a positive parsed amount is prefilled.
        if (number.isNotEmpty() && (NumberParser.parseDoubleOrDefault(number) > 0)) {
            binding.etNum.setText(number)
        }
        // initView runs before initListener adds the watcher, so setText does not trigger
        // afterTextChanged and the button state is set here directly.
        binding.btnNextStep.setBackgroundResource(if (number.isEmpty()) R.mipmap.ic_btn_enable else R.mipmap.ic_btn_confirm)
        binding.btnNextStep.isEnabled = number.isNotEmpty()

        setRemarkState()
        // Any coinId other than 2 selects the second option, which rewrites coinId to 6.
        selectType(coinId == 2)
    }

    /**
     * Keeps coinId in step with the highlighted option: 2 for tvTypeGs and 6 for tvTypeGss.
     */
    private fun selectType(isGs: Boolean) {
        if (isGs) {
            binding.tvTypeGs.setBackgroundResource(R.mipmap.ic_btn_confirm)
            binding.tvTypeGss.setBackgroundResource(R.mipmap.ic_btn_enable)
            coinId = 2
        } else {
            binding.tvTypeGs.setBackgroundResource(R.mipmap.ic_btn_enable)
            binding.tvTypeGss.setBackgroundResource(R.mipmap.ic_btn_confirm)
            coinId = 6
        }
        binding.tvType.text = LevelResources.getHintText(coinId)
    }

    private fun setNumber() {
        val number = binding.etNum.text.toString().trim()
        val numberD = NumberParser.parseDoubleOrDefault(number)
        // A non-positive amount shows a toast and keeps the screen open.
        if (numberD <= 0) {
            showToastRes(R.string.wallet_num_hint)
            return
        }
        // With maxNumber 100.0, an input of "150" shows the limit "100.0" and returns. With
        // maxNumber 0.0 any positive amount passes.
        if (maxNumber > 0.toDouble() && numberD > maxNumber) run {
            showToastText(getString(R.string.withdrawal_not_exceed, maxNumber.toString()))
            return
        }
        val intent = Intent()
        // The amount goes back as Double.toString of the parsed value, so an input of "5" returns
        // "5.0".
        intent.putExtra("number", numberD.toString())
        intent.putExtra("remark", remark)
        intent.putExtra("coinId", coinId)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun setRemarkState() {
        // An empty remark hides tvRemark and offers to add one. Otherwise it shows the remark and
        // offers to edit it.
        if (remark.isEmpty()) {
            binding.tvRemark.visibility = View.GONE
            binding.tvTip.text = getString(R.string.add_remark)
        } else {
            binding.tvRemark.visibility = View.VISIBLE
            binding.tvTip.text = getString(R.string.edit_remark)
        }
        binding.tvRemark.text = remark
    }


    /**
     * The second coin type can be chosen only after the permission has loaded as true.
     */
    private fun switchGss() {
        // the permission has not been loaded yet
        if (canCollectGss == null) return
        if (canCollectGss == false) {
            showToastRes(R.string.is_can_not_collect_gss)
            return
        }
        selectType(false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the init calls, because all of them read it.
        binding = ActivitySetNumBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        StatusBarUtils.clearStatusBarColor(this)
        StatusBarUtils.setLightStatusBar(this)
        initView()
        initListener()
        initData()

    }

}
