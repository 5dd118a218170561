/*
 * Runs a password-reset screen: it loads an image captcha on start and on tap, requests an SMS
 * code once phone and captcha text are filled in, then submits phone, new password and SMS code.
 * Requests go through UserViewModel, and their results return through three LiveData streams
 * observed in observeLiveData, which update the captcha view, start the resend countdown or close
 * the screen. The captchaBean and countDowning fields are shared between these observers and the
 * click handlers, so both submit paths refuse to run until a captcha image has loaded.
 */
package com.norvivel.zysx.ui.password

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.bean.CaptchaBean
import com.norvivel.zysx.databinding.ActivityForgetPasswordBinding
import com.norvivel.zysx.dialog.AreaCodeDialog
import com.norvivel.zysx.viewmodel.UserViewModel
import app.config.AreaCodeConfig
import app.ext.setClickAction
import app.ext.showToastRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/app/forgetPassword")
class ForgetPasswordActivity : BaseActivity() {

    private val userViewModel by viewModels<UserViewModel>()

    lateinit var binding: ActivityForgetPasswordBinding

    /**
     * True while the resend timer runs, and sendSms returns early while it is set.
     */
    private var countDowning = false
    private var countJob: Job? = null
    private var captchaJob: Job? = null
    /**
     * Holds the last captcha response that carried an image, and its id is sent with the typed
     * captcha text.
     */
    private var captchaBean: CaptchaBean? = null

    private fun countDown() {
        // Cancelling first keeps two timers from writing the button label at once.
        countJob?.cancel()
        countJob = lifecycleScope.launch {
            // Ticks from 60 down to 1, one second each, so the label starts at 60 and returns to
            // its normal text after about 60 seconds.
            for (i in 60 downTo 1) {
                binding.btnSendSms.text = getString(R.string.send_sms_count, i)
                countDowning = true
                delay(1000)
            }
            countDowning = false
            binding.btnSendSms.text = getString(R.string._btn_send_sms)
        }
    }

    private fun getCaptcha() {
        // Cancels any captcha request still in flight before starting another, and the view stays
        // loading until the observer shows an image or an error.
        captchaJob?.cancel()
        captchaJob = userViewModel.getCaptcha()
        binding.viewVerificationCode.setLoading(true)
    }

    private fun initData() {
        getCaptcha()
    }

    private fun initListener() {
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.viewVerificationCode.setOnClickListener {
            getCaptcha()
        }
        binding.btnSendSms.setClickAction {
            sendSms()
        }
        binding.btnResetPassword.setOnClickListener {
            resetPassword()
        }
        binding.layoutAreaCode.setOnClickListener {
            AreaCodeDialog.show(this) {
                binding.tvAreaCode.text = getString(R.string.area_code, it.toString())
            }
        }
    }

    private fun observeLiveData() {
        userViewModel.captchaLiveData.observe(this) {
            if (it is ApiResult.Success) {
                val base64 = it.data?.base64_image
                // A missing or empty image counts as an error, and captchaBean keeps its earlier
                // value.
                if (base64.isNullOrEmpty()) {
                    binding.viewVerificationCode.showError()
                } else {
                    // Strips the PNG data URI prefix so only the raw base64 text reaches setImage.
                    binding.viewVerificationCode.setImage(base64.replace("data:image/png;base64,", ""))
                    captchaBean = it.data
                }

            } else if (it is ApiResult.Error) {
                binding.viewVerificationCode.showError()
            }
        }
        userViewModel.smsLiveData.observe(this) {
            if (it is ApiResult.Success) {
                // The countdown starts only when the SMS request succeeds.
                countDown()
            }
        }
        userViewModel.forgetPasswordLiveData.observe(this) {
            // Loading stops on any result, but the screen closes only on success.
            binding.btnResetPassword.setLoading(false)
            if (it is ApiResult.Success) {
                showToastRes(R.string.reset_password_success)
                finish()
            }
        }
    }


    private fun resetPassword() {
        val phone = binding.etPhoneNum.text.toString().trim()
        if (phone.isEmpty()) {
            showToastRes(R.string.hint_phone)
            return
        }
        val verifyCode = binding.etVerificationCode.text.toString().trim()
        // The captcha text is checked here, but only phone, password and SMS code are passed to
        // forgetPassword.
        if (verifyCode.isEmpty() || captchaBean == null) {
            showToastRes(R.string.hint_captcha_code)
            return
        }
        val smsCode = binding.etSmsCode.text.toString().trim()
        if (smsCode.isEmpty()) {
            showToastRes(R.string.hint_sms_code)
            return
        }
        val password = binding.etPassword.text.toString().trim()
        if (password.isEmpty()) {
            showToastRes(R.string.hint_password)
            return
        }

        binding.btnResetPassword.setLoading(true)
        userViewModel.forgetPassword(phone, password, smsCode)
    }

    private fun sendSms() {
        if (countDowning) {
            return
        }
        val phone = binding.etPhoneNum.text.toString().trim()
        if (phone.isEmpty()) {
            showToastRes(R.string.hint_phone)
            return
        }
        val verifyCode = binding.etVerificationCode.text.toString().trim()
        if (verifyCode.isEmpty() || captchaBean == null) {
            showToastRes(R.string.hint_captcha_code)
            return
        }

        // Sends the area code read from AreaCodeConfig rather than the label text.
        val areaCode = AreaCodeConfig.getCurrentAreaCode2()
        userViewModel.sendSms(3, phone, areaCode, captchaBean?.id.orEmpty(), verifyCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPasswordBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        initView()
        initListener()
        initData()
        // Observers are added after the first captcha request starts, and LiveData still hands
        // them the latest value once the activity is active.
        observeLiveData()
    }

    private fun initView() {

    }


    override fun onResume() {
        super.onResume()
        // Re-reads the area code on every resume, replacing whatever label the dialog callback
        // set.
        val areaCode = AreaCodeConfig.getCurrentAreaCode2()
        binding.tvAreaCode.text = getString(R.string.area_code, areaCode.toString())
    }


}
