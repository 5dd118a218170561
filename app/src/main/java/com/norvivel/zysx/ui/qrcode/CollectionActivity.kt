/*
 * Renders a receive-payment screen that switches between a normal QR code and a business QR code.
 * onCreate runs initView (coin texts and toggle label), then initListener (click wiring), then
 * initData, which draws the normal code. switchNormalQrCode and switchBusinessQrCode each run in
 * lifecycleScope and fetch their bean from TransferViewModel only while the cached field is still
 * null. The normal code's content is built locally from the fetched key plus coinId, number and
 * remark, which SetNumActivity returns through setNumberLauncher. The isBusinessCode flag,
 * together with UserManager's business status, picks the toggle label and which bill list opens.
 */
package com.norvivel.zysx.ui.qrcode

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.BusinessQrCodeBean
import com.norvivel.zysx.bean.NormalQrCodeBean
import com.norvivel.zysx.databinding.ActivityCollectionBinding
import com.norvivel.zysx.dialog.ApplyBusinessDialog
import com.norvivel.zysx.dialog.IncreaseLimitDialog
import com.norvivel.zysx.utils.BitmapUtils
import com.norvivel.zysx.utils.ImageUtils
import com.norvivel.zysx.utils.LevelResources
import com.norvivel.zysx.utils.StatusBarUtils
import com.norvivel.zysx.viewmodel.TransferViewModel
import app.ext.dpToPxApp
import app.ext.getColor
import app.ext.setClickAction
import app.ext.showToastRes
import kotlinx.coroutines.launch
import router.Router
import account.UserManager

@Route(path = "/app/collection")
class CollectionActivity : BaseActivity() {
    lateinit var binding: ActivityCollectionBinding

    /**
     * Edge length in pixels, used as both width and height for both QR bitmaps.
     */
    val qrSize = 191.dpToPxApp

    private val transferViewModel: TransferViewModel by viewModels()

    //显示业务码
    private var isBusinessCode = false
    /**
     * Cached after the first non-null fetch and reused on every later switch to the business code.
     */
    private var businessQrCodeBean: BusinessQrCodeBean? = null
    /**
     * Cached like businessQrCodeBean; its remaining_amount also becomes the maxNumber passed to
     * SetNumActivity.
     */
    private var qrCodeBean: NormalQrCodeBean? = null

    //币种ID
    private var coinId = 2

    //GS数量
    private var number = "0"

    //备注
    private var remark = ""

    /**
     * Registered as a field initializer because Activity Result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val setNumberLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                // Missing extras fall back to an empty number and remark and coinId 2; an empty
                // number hides tvNum.
                number = data?.getStringExtra("number") ?: ""
                remark = data?.getStringExtra("remark") ?: ""
                coinId = data?.getIntExtra("coinId", 2) ?: 2
                binding.run {
                    tvNum.isVisible = number.isNotEmpty()
                }
                // Re-renders with the cached bean, so only the encoded QR content and the coin
                // texts change.
                switchNormalQrCode()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollectionBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        StatusBarUtils.clearStatusBarColor(this)
        StatusBarUtils.setFullScreen(this)

        initView()
        initListener()
        initData()
    }

    /**
     * Status 0 opens the apply dialog and status 9 only shows a toast, so neither flips the mode;
     * any other status toggles between the two codes.
     */
    private fun clickBusinessCode() {
        if (UserManager.getBusinessStatus() == 0) {
            ApplyBusinessDialog.show(this@CollectionActivity) {
                showToastRes(R.string.application_submit_success)
                switchBusinessText()
            }
            // The label is refreshed from the dialog callback instead, after the application is
            // submitted.
            return
        } else if (UserManager.getBusinessStatus() == 9) {
            showToastRes(R.string.business_application_submitted)
            return
        } else if (isBusinessCode) {
            isBusinessCode = false
            switchNormalQrCode()
        } else {
            isBusinessCode = true
            switchBusinessQrCode()
        }
        switchBusinessText()
    }

    private fun initData() {
        switchNormalQrCode()
    }

    private fun initListener() {
        binding.run {
            ivBack.setOnClickListener {
                finish()
            }
            ivIntro.setOnClickListener {
                Router.toWeb("https://doc.payapp.example/qr-code-intro.html")
            }
            tvSetNum.setOnClickListener {
                val intent = Intent(this@CollectionActivity, SetNumActivity::class.java)
                intent.putExtra("number", number)
                // Falls back to 0.0 when the normal-code config has not loaded yet.
                intent.putExtra("maxNumber", qrCodeBean?.remaining_amount?:0.0)
                intent.putExtra("remark", remark)
                intent.putExtra("coinId", coinId)
                setNumberLauncher.launch(intent)
            }
            layoutBill.setOnClickListener {
                // Passes the current mode so the bill list matches the code on screen.
                Router.toBill(isBusinessCode)
            }
            layoutVoiceSetting.setOnClickListener {
                Router.toVoiceSetting()
            }
            layoutBusiness.setClickAction {
                clickBusinessCode()
            }
            tvSaveGsQrcode.setClickAction {
                saveQrCode()
            }
            tvSaveBusinessQrcode.setClickAction {
                saveBusinessQrCode()
            }

            tvBusinessIncreaseLimit.setClickAction {
                IncreaseLimitDialog.show(this@CollectionActivity)
            }
        }

    }

    private fun initView() {
        binding.tvRemainLimit.text =
            getString(R.string.today_remaining_quota, getString(R.string.gs))
        // Fills the coin texts with the default coinId before any config arrives.
        resetCoinView()
        switchBusinessText()
    }

    //币种相关的view
    private fun resetCoinView() {
        val coinHint = LevelResources.getHintText(coinId)
        // Initially number is "0", so the hint shows 0 until SetNumActivity returns a value.
        binding.tvNum.text = getString(R.string.qrcode_hint, coinHint, number)
        binding.tvSaveGsQrcode.text = getString(R.string.save_asset_qrcode, coinHint)
        binding.tvDesc.text = getString(R.string.collect_asset_tips, coinHint)
        binding.tvTitle.text = getString(R.string.cube_qrcode_exchange, coinHint)
        // tvTitle is cleared or replaced by the shop name in business mode; this call restores it
        // when returning to the normal code.
        binding.tvSubTitle.text = getString(R.string.cube_qrcode_exchange, coinHint)
    }

    private fun saveBusinessQrCode() {
        // Does nothing until the code has loaded; the whole layout is captured, not just the QR
        // bitmap.
        if (businessQrCodeBean != null) {
            lifecycleScope.launch {
                val bitmap = BitmapUtils.captureView(binding.layoutBusinessQrcode)
                // The lambda hands over the bitmap that was already captured on the coroutine.
                ImageUtils.save(this@CollectionActivity) { bitmap }
            }
        }
    }

    private fun saveQrCode() {
        if (qrCodeBean != null) {
            lifecycleScope.launch {
                val bitmap = BitmapUtils.captureView(binding.layoutQrcode)
                ImageUtils.save(this@CollectionActivity) { bitmap }
            }
        }
    }

    /**
     * The containers are swapped before the fetch, so the business view appears at once with a
     * blank title until the bean arrives.
     */
    private fun switchBusinessQrCode() {
        lifecycleScope.launch {
            binding.layoutRoot.setBackgroundColor(
                getColor(
                    this@CollectionActivity,
                    R.color.base_green
                )
            )
            binding.layoutVoiceSetting.setBackgroundResource(R.drawable.shape_white_99_effet)
            binding.containerBusinessQrcode.isVisible = true
            binding.containerNormalQrcode.isVisible = false
            binding.tvTitle.text = ""
            // A null result leaves the field null, so the next switch to the business code tries
            // the fetch again.
            if (businessQrCodeBean == null) {
                businessQrCodeBean = transferViewModel.suspendGetBusinessQrcode()
            }
            businessQrCodeBean?.let { bean ->
                binding.tvTitle.text = bean.shop_name
                // The business QR encodes bean.bcode directly, unlike the normal code, whose
                // content is assembled locally.
                val bitmap = BitmapUtils.createQrBitmap(bean.bcode, qrSize, qrSize)
                binding.ivBusinessQrcode.setImageBitmap(bitmap)
                binding.tvBusinessExchangeLimit.text = getString(R.string.exchange_limit, bean.e_limit)
                binding.tvBusinessRemainLimit.text = getString(R.string.cost_limit, bean.c_limit)
            }
        }
    }

    private fun switchBusinessText() {
        if (UserManager.getBusinessStatus() == 0) {
            binding.tvBusinessCode.setText(R.string.apply_merchant_code)
        } else if (UserManager.getBusinessStatus() == 9) {
            binding.tvBusinessCode.setText(R.string.business_application_submitted)
        } else if (isBusinessCode) {
            binding.tvBusinessCode.setText(R.string.my_gs_code)
        } else {
            binding.tvBusinessCode.setText(R.string.my_business_code)
        }
    }

    private fun switchNormalQrCode() {
        lifecycleScope.launch {
            // Restores the background colours changed by switchBusinessQrCode.
            binding.layoutRoot.setBackgroundColor(getColor(this@CollectionActivity, R.color.base_background))
            binding.layoutVoiceSetting.setBackgroundResource(R.drawable.shape_f4_99_effet)
            binding.containerBusinessQrcode.isVisible = false
            binding.containerNormalQrcode.isVisible = true
            // Runs before the fetch so the title and hints update even if the config request
            // returns null.
            resetCoinView()
            if (qrCodeBean == null) {
                qrCodeBean = transferViewModel.suspendGetReceiveQrCodeConfig()
            }
            qrCodeBean?.let { bean ->
                val url = "qqbl:key=${bean.key}&currency=${coinId}&amount=${number}&mark=${remark}"
                val bitmap = BitmapUtils.createQrBitmap(url, qrSize, qrSize)
                binding.ivQrcode.setImageBitmap(bitmap)
                // Replaces the placeholder set in initView, which passed the gs string where the
                // amount now goes.
                binding.tvRemainLimit.text =
                    getString(R.string.today_remaining_quota, bean.remaining_amount.toString())
            }
        }
    }


}
