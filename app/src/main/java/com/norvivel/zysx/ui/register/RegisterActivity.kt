/*
 * Registration screen that collects a phone number, an image captcha answer, an SMS code, a
 * password, a six-character deal password and an invite code, checks them locally and hands them
 * to UserViewModel. On creation it fills static text, requests a captcha image, wires the click
 * listeners and observes three LiveData results. A loaded captcha is kept in captchaBean, and both
 * sendSms and register refuse to proceed without it. A successful SMS result starts a 60-second
 * countdown that blocks resending, and a successful registration shows a toast and closes the
 * screen.
 */
package com.norvivel.zysx.ui.register

import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.bean.CaptchaBean
import com.norvivel.zysx.databinding.ActivityRegisterBinding
import com.norvivel.zysx.manager.SpanTextManager
import com.norvivel.zysx.viewmodel.UserViewModel
import app.ext.getColor
import app.ext.setClickAction
import app.ext.showToastRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import router.Router
import account.UserManager

@Route(path = "/app/register")
class RegisterActivity : BaseActivity() {

    private val userViewModel by viewModels<UserViewModel>()
    /**
     * Kept so that each new captcha request cancels the one still in flight.
     */
    private var captchaJob: Job? = null
    private var countJob: Job? = null
    /**
     * Set while the countdown runs, so sendSms ignores taps for that period.
     */
    private var countDowning = false
    /**
     * Last captcha whose image arrived. An error or an empty image leaves the previous value in
     * place.
     */
    private var captchaBean: CaptchaBean? = null
    lateinit var binding: ActivityRegisterBinding

    private fun countDown() {
        // Cancelling first stops two loops from writing the button label at the same time.
        countJob?.cancel()
        countJob = lifecycleScope.launch {
            // The label shows 60, 59 and so on down to 1, one second apart, then resets after
            // roughly 60 seconds. The loop stops if the lifecycle scope is cancelled.
            for (i in 60 downTo 1) {
                binding.btnSendSms.text = getString(R.string.rest_time, i)
                countDowning = true
                delay(1000L)
            }
            countDowning = false
            binding.btnSendSms.text = getString(R.string.get_sms_code2)
        }
    }

    private fun getCaptcha() {
        captchaJob?.cancel()
        captchaJob = userViewModel.getCaptcha()

        // Stays loading until the captcha observer calls setImage or showError.
        binding.viewVerificationCode.setLoading(true)
    }

    private fun initData() {
        getCaptcha()
    }

    private fun initListener() {
        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.ivIntro.setOnClickListener {
            Router.toWeb("https://docs.example/auth-question.html")
        }

        binding.viewVerificationCode.setOnClickListener {
            getCaptcha()
        }

        binding.btnSendSms.setClickAction {
            sendSms()
        }

        binding.btnRegister.setOnClickListener {
            register()
        }

        binding.layoutLogin.setOnClickListener {
            Router.toLogin()
            finish()
        }
    }

    private fun initView() {
        binding.tvAgreement.text = SpanTextManager.agreementText()
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = getColor(this, R.color.transparent)
        binding.tvAreaCode.text = getString(R.string.service_num, UserManager.areaCode().toString())
    }

    private fun observeLiveData() {
        userViewModel.captchaLiveData.observe(this) {
            if (it is ApiResult.Success) {
                val base64 = it.data?.base64_image
                if (base64.isNullOrEmpty()) {
                    binding.viewVerificationCode.showError()
                } else {
                    // Strips the data-URI prefix so only the base64 payload reaches setImage, e.g.
                    // "data:image/png;base64,abc" becomes "abc".
                    val base64Image = base64.replace("data:image/png;base64,", "")
                    binding.viewVerificationCode.setImage(base64Image)
                    captchaBean = it.data
                }
            } else if (it is ApiResult.Error) {
                binding.viewVerificationCode.showError()
            }
        }

        userViewModel.smsLiveData.observe(this) {
            if (it is ApiResult.Success) {
                // Only success starts the countdown, so the button stays usable after a failed
                // send.
                countDown()
            }
        }

        userViewModel.registerLiveData.observe(this) {
            // Cleared for every result, so the button works again after a failed registration.
            binding.btnRegister.setLoading(false)
            if (it is ApiResult.Success) {
                showToastRes(R.string.register_success)
                finish()
            }
        }
    }

    private fun register() {
        val phoneNum = binding.etPhoneNum.text.toString().trim()
        if (phoneNum.isEmpty()) {
            showToastRes(R.string.please_input_phone_num)
            return
        }

        val verificationCode = binding.etVerificationCode.text.toString().trim()
        // A null captchaBean also blocks registration, so a captcha must have loaded first.
        if (verificationCode.isEmpty() || captchaBean == null) {
            showToastRes(R.string.please_input_verification_code)
            return
        }

        val smsCode = binding.etSmsCode.text.toString().trim()
        if (smsCode.isEmpty()) {
            showToastRes(R.string.please_input_sms_code)
            return
        }

        val password = binding.etPassword.text.toString().trim()
        if (password.isEmpty()) {
            showToastRes(R.string.please_input_password)
            return
        }
        // Length is counted after trimming: seven characters are rejected and eight pass.
        if (password.length < 8) {
            showToastRes(R.string.please_input_more_than_8_password)
            return
        }

        val dealPassword = binding.etDealPassword.text.toString().trim()
        if (dealPassword.isEmpty()) {
            showToastRes(R.string.please_input_deal_password)
            return
        }
        // The length must be exactly six: "12345" and "1234567" are both rejected.
        if (dealPassword.length != 6) {
            showToastRes(R.string.please_input_deal_password_six)
            return
        }

        val inviteCode = binding.etInviteCode.text.toString()
        if (inviteCode.isEmpty()) {
            showToastRes(R.string.please_input_invite_code)
            return
        }

        // The registerLiveData observer clears this loading state.
        binding.btnRegister.setLoading(true)
        userViewModel.register(phoneNum, inviteCode, smsCode, password, dealPassword)
    }

    private fun sendSms() {
        // Taps during the countdown return silently with no toast.
        if (countDowning) {
            return
        }

        val phoneNum = binding.etPhoneNum.text.toString().trim()
        if (phoneNum.isEmpty()) {
            showToastRes(R.string.please_input_phone_num)
            return
        }

        val verificationCode = binding.etVerificationCode.text.toString().trim()
        if (verificationCode.isEmpty() || captchaBean == null) {
            showToastRes(R.string.please_input_verification_code)
            return
        }

        val dialCode = UserManager.areaCode()
        val captchaId = captchaBean?.id ?: ""
        // No countdown starts here; smsLiveData must report success first.
        userViewModel.sendSms(1, phoneNum, dialCode, captchaId, verificationCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated against decorView without attaching it, then installed by
        // setContentView.
        binding = ActivityRegisterBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)

        // Observers are attached after the captcha request. LiveData hands the latest value to a
        // new active observer, so an early result is not lost.
        initView()
        initData()
        initListener()
        observeLiveData()
    }
}
