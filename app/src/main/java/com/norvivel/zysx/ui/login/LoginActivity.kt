/*
 * Login screen: checks the account and password fields, puts the button into a loading state and
 * passes the credentials to UserViewModel.login. The loginLiveData observer ends the loading state
 * and closes the screen on success, and leaves it open for any other result. Other controls close
 * the screen, open the forgot-password, register or help pages, or pick an area code. The area
 * code label is rewritten from AreaCodeConfig on every resume.
 */
package com.norvivel.zysx.ui.login

import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.databinding.ActivityLoginBinding
import com.norvivel.zysx.dialog.AreaCodeDialog
import com.norvivel.zysx.viewmodel.UserViewModel
import com.norvivel.zysx.manager.SpanTextManager
import app.config.AreaCodeConfig
import app.ext.getColor
import app.ext.showToastRes
import router.Router

@Route(path = "/app/login")
class LoginActivity : BaseActivity() {

    /**
     * Set in onCreate before initView, initListener and observeLiveData, which all read it.
     */
    lateinit var binding: ActivityLoginBinding

    private val userViewModel: UserViewModel by viewModels()

    private fun initListener() {

        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.ivIntro.setOnClickListener {
            Router.toWeb("https://doc.example/auth-question.html")
        }

        binding.tvForgetPassword.setOnClickListener {
            Router.toForgetPassword()
        }

        binding.layoutRegister.setOnClickListener {
            Router.toRegister()
        }

        binding.btnLogin.setOnClickListener {
            login()
        }

        binding.layoutAreaCode.setOnClickListener {
            // The callback writes the chosen code into the label with a plus prefix. onResume
            // later rewrites the label from AreaCodeConfig.
            AreaCodeDialog.show(this) {
                binding.tvAreaCode.text = getString(R.string.plus, it.toString())
            }
        }
    }

    private fun initView() {
        //显示, 点击链接
        binding.tvAgreement.text = SpanTextManager.agreementText()
        // LinkMovementMethod makes the clickable spans in the agreement text respond to taps. The
        // transparent highlight hides the press tint.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = getColor(this, R.color.transparent)
        //设置文本下划线
        binding.tvForgetPassword.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    private fun login() {
        // Both fields are trimmed, so input made only of spaces counts as empty and is rejected
        // with a toast before any request is sent.
        val phoneNum = binding.etPhoneNum.text.toString().trim()
        if (phoneNum.isEmpty()) {
            showToastRes(R.string.PleaseEnterAccountOrPhoneNumber)
            return
        }

        val password = binding.etPassword.text.toString().trim()
        if (password.isEmpty()) {
            showToastRes(R.string.PleaseEnterPassword)
            return
        }

        // Loading is switched off only in the loginLiveData observer, so the button stays busy
        // until the view model emits a result.
        binding.btnLogin.setLoading(true)

        userViewModel.login(phoneNum, password)
    }

    private fun observeLiveData() {
        userViewModel.loginLiveData.observe(this) {
            binding.btnLogin.setLoading(false)
            // Only a Success closes the screen; any other result just restores the button.
            if (it is ApiResult.Success) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        initView()
        initListener()
        observeLiveData()

        Router.enabled = true
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so the label matches the configured area code after the user
        // returns from other screens.
        binding.tvAreaCode.text = getString(R.string.plus, AreaCodeConfig.getCurrentAreaCode2().toString())
    }
}
