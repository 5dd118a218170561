/*
 * Screen that changes either the login password or the trade password after SMS-code verification,
 * with the routed isLoginPassword flag choosing the hint, title, SMS type, validation rules and
 * view-model call. A tap on the send label goes through sendSms to the view model, and a
 * successful result in smsLiveData starts the countdown that blocks further requests. The modify
 * button validates the fields, shows a loading state and calls the view model. Its result
 * observers clear the loading state and, on success, either sign the user out to the main screen
 * or close this screen.
 */
package com.norvivel.zysx.ui.password

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityModifyPasswordBinding
import com.norvivel.zysx.viewmodel.UserViewModel
import account.UserManager
import router.Router
import app.ext.setClickAction
import app.ext.showToastRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/app/modifyPassword")
class ModifyPasswordActivity : BaseActivity() {

    companion object {
        /**
         * Number of seconds the send label stays locked after a code has been sent successfully.
         */
        const val MAX_DURATION = 60
    }

    private val userViewModel by viewModels<UserViewModel>()
    lateinit var binding: ActivityModifyPasswordBinding
    /**
     * Written only by the countdown coroutine and read by sendSms to drop taps. Both run on the
     * main thread, because lifecycleScope launches on the main dispatcher.
     */
    private var countDowning = false
    /**
     * Kept so that countDown can cancel a running countdown before it starts a new one.
     */
    private var countJob: Job? = null

    //登录密码：true，交易密码：false
    @JvmField
    @Autowired
    var isLoginPassword: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyPasswordBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        initView()
        initListener()
        // Observers are registered once here with the activity as lifecycle owner, so results stop
        // arriving after the activity is destroyed.
        observeLiveDate()
    }

    /**
     * Restarts the resend countdown. Any running countdown is cancelled first, so two loops never
     * write to the same label; the job belongs to lifecycleScope and stops when the activity is
     * destroyed.
     */
    private fun countDown() {
        countJob?.cancel()
        countJob = lifecycleScope.launch {
            var countDownDuration = MAX_DURATION
            // Postfix decrement shows 60, 59, … 1, one per second, so the label counts down for
            // about 60 seconds before reverting to the resend text.
            while (countDownDuration >= 1) {
                binding.tvSendCode.text = getString(R.string.remaining_resend_times, countDownDuration--)
                // While this is true, sendSms ignores taps, so no new code can be requested until
                // the countdown ends.
                countDowning = true
                delay(1000)
            }
            countDowning = false
            binding.tvSendCode.text = getString(R.string.resend)
        }
    }

    private fun initListener() {
        binding.run {
            tvSendCode.setClickAction {
                sendSms()
            }

            btnModify.setOnClickListener {
                if (isLoginPassword) {
                    modifyLoginPassword()
                } else {
                    modifyTradePassword()
                }
            }
        }
    }

    private fun initView() {
        binding.run {
            // The field is prefilled from the signed-in account, and the empty-checks in sendSms
            // and the submit methods read the field's current text, not UserManager.
            etPhoneNum.setText(UserManager.phone)
            if (isLoginPassword) {
                // Only the hint changes with the mode; the same input field holds either kind of
                // new password.
                etPassword.setHint(R.string.input_your_new_password)
            } else {
                etPassword.setHint(R.string.input_your_new_trade_password)
            }
        }
    }

    private fun modifyLoginPassword() {
        binding.run {
            val mobile = etPhoneNum.text.toString().trim()
            if (mobile.isEmpty()) {
                showToastRes(R.string.phone_number_cannot_be_empty)
                return
            }
            val code = etCode.text.toString().trim()
            if (code.isEmpty()) {
                showToastRes(R.string.code_cannot_be_empty)
                return
            }
            val password = etPassword.text.toString().trim()
            if (password.isEmpty()) {
                showToastRes(R.string.new_password_cannot_be_empty)
                return
            } else if (password.length < 8) {
                showToastRes(R.string.password_min_length_limit_error)
                return
            }
            // Loading stays on until modifyLoginPasswordLiveData emits, and that observer clears
            // it on success and failure alike.
            btnModify.setLoading(true)
            userViewModel.modifyLoginPassword(code, password)
        }
    }

    private fun modifyTradePassword() {
        binding.run {
            val mobile = etPhoneNum.text.toString().trim()
            if (mobile.isEmpty()) {
                showToastRes(R.string.phone_number_cannot_be_empty)
                return
            }
            val code = etCode.text.toString().trim()
            if (code.isEmpty()) {
                showToastRes(R.string.code_cannot_be_empty)
                return
            }
            val password = etPassword.text.toString().trim()
            if (password.isEmpty()) {
                showToastRes(R.string.pay_password_cannot_be_empty)
                return
            } else if (password.length != 6) {
                showToastRes(R.string.pay_password_length_limit_error)
                return
            }
            btnModify.setLoading(true)
            // Loading is cleared by the modifyTradePasswordLiveData observer once a result
            // arrives.
            userViewModel.modifyTradePassword(code, password)
        }
    }

    private fun observeLiveDate() {
        userViewModel.run {
            smsLiveData.observe(this@ModifyPasswordActivity) { result ->
                if (result is ApiResult.Success) {
                    // The countdown starts only after the send reports success, so a failed
                    // request leaves the label tappable at once.
                    countDown()
                }
            }
            // Any non-success result only clears loading here, with no toast from this observer.
            modifyLoginPasswordLiveData.observe(this@ModifyPasswordActivity) { result ->
                binding.btnModify.setLoading(false)
                if (result is ApiResult.Success) {
                    showToastRes(R.string.modified_successfully)
                    // A changed login password leads to the main screen and signs the user out; a
                    // changed trade password only closes this screen.
                    Router.toMain()
                    UserManager.logout()
                }
            }
            modifyTradePasswordLiveData.observe(this@ModifyPasswordActivity) { result ->
                binding.btnModify.setLoading(false)
                if (result is ApiResult.Success) {
                    showToastRes(R.string.modified_successfully)
                    finish()
                }
            }
        }
    }

    private fun sendSms() {
        // A tap during the countdown returns silently, with no toast and no request.
        if (countDowning) {
            return
        }
        binding.run {
            val mobile = etPhoneNum.text.toString().trim()
            if (mobile.isEmpty()) {
                showToastRes(R.string.phone_number_cannot_be_empty)
                return
            }
            // The SMS type code differs between the login and trade password modes.
            val type = if (isLoginPassword) 4 else 5
            // The country id comes from UserManager, while the number comes from the editable
            // field.
            userViewModel.sendSms(
                type,
                mobile, UserManager.countryId
            )
        }
    }

    override fun initTitle(): TitleBean {
        // The title follows the same flag as the hint, the validation and the submit path.
        return if (isLoginPassword) {
            TitleBean(R.string.modify_login_password)
        } else {
            TitleBean(R.string.modify_pay_password)
        }
    }
}
