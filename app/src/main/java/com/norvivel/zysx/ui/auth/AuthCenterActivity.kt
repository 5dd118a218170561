/*
 * Screen with two verification buttons: a basic check, which sets the user's V level to 2 through
 * UserViewModel, and a face check, which is reached only after the basic check. For the face
 * check, advancedAuth starts a coroutine that lets the user go on at once if they already hold GS;
 * otherwise it shows a dialog, pays 1 GS through AuthViewModel and, on success, opens the auth
 * route. Button looks are read from UserManager in onResume and again each time vLevelLiveData
 * emits.
 */
package com.norvivel.zysx.ui.auth

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityAuthCenterBinding
import com.norvivel.zysx.dialog.showTipDialog
import com.norvivel.zysx.viewmodel.AuthViewModel
import com.norvivel.zysx.viewmodel.UserViewModel
import account.UserManager
import app.ext.setClickAction
import app.ext.showToastRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import router.Router

@Route(path = "/app/authCenter")
class AuthCenterActivity : BaseActivity() {
    private val authViewModel by viewModels<AuthViewModel>()
    private val userViewModel by viewModels<UserViewModel>()
    lateinit var binding: ActivityAuthCenterBinding
    /**
     * Holds the face-check coroutine so that a new tap can cancel the previous one.
     */
    var job: Job? = null

    override fun initTitle() = TitleBean(R.string.auth_center)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthCenterBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        initListener()
        observeLiveData()
    }

    private fun initListener() {
        // 基础认证
        binding.tvAuthPrimary setClickAction {
            primaryAuth()
        }
        // 人脸认证
        binding.tvAuthFace setClickAction {
            advancedAuth {
                Router.toAuth()
            }
        }
    }

    override fun onResume() {
        // Refreshes both buttons on each return to this screen, so a face check finished elsewhere
        // shows as done.
        super.onResume()
        // 设置按钮状态
        setBtnState()
    }

    private fun observeLiveData() {
        userViewModel.apply {
            // V等级更新
            vLevelLiveData.observe(this@AuthCenterActivity) {
                // Ignores the emitted value and reads the level from UserManager, so after
                // updateVLevel(2) the check 2 > 1 turns the basic button to finished.
                setBtnState(binding.tvAuthPrimary, UserManager.getVLevel() > 1)
            }

        }
    }

    /** 确认并支付1GS */
    private suspend fun pay1Gs() : Boolean {
        // Any positive GS balance skips both the dialog and the payment.
        if (UserManager.getGsCount() > 0) return true
        if (!suspendShowDialog()) return false
        return authViewModel.suspendPay1Gs()
    }

    /** 弹出提示框 */
    private suspend fun suspendShowDialog() = suspendCancellableCoroutine<Boolean> { continuation ->
        showTipDialog {
            setTitleResId(R.string.tip_unlock_face_auth)
            setContentResId(R.string.pay_1gs_to_auth)
            // Resumes the waiting pay1Gs with true, which goes on to the payment call.
            setOnSureListener {
                continuation.resume(true)
            }
        }
    }

    /** 基础认证 */
    private fun primaryAuth() {
        userViewModel.updateVLevel(2)
    }

    /** 更新按钮状态 */
    private fun setBtnState() {
        setBtnState(binding.tvAuthPrimary, UserManager.getVLevel() > 1)
        setBtnState(binding.tvAuthFace, UserManager.isFaceAuthed())
    }

    /** 更新按钮状态 */
    private fun setBtnState(view: TextView, isFinished: Boolean) {
        view.visibility = View.VISIBLE
        // A finished button is gray and disabled; an unfinished one is green, enabled and labelled
        // to start.
        when (isFinished) {
            true -> {
                view.isEnabled = false
                view.text = getString(R.string.finished)
                view.setBackgroundResource(R.drawable.shape_btn_gray)
            }
            else -> {
                view.isEnabled = true
                view.text = getString(R.string.auth_now)
                view.setBackgroundResource(R.drawable.shape_btn_green)
            }
        }
    }

    /** 高级认证 */
    private fun advancedAuth(block : () -> Unit) {
        if (!hasPrimaryAuth()) return
        // Cancelling first keeps repeated taps from running two dialog-and-pay flows at once, and
        // it also ends a flow still waiting at the dialog.
        job?.cancel()
        job = lifecycleScope.launch {
            if (pay1Gs()) {
                block.invoke()
            }
        }
    }

    /** 是否初级认证 */
    private fun hasPrimaryAuth() = if (UserManager.getVLevel() > 1) true else {
        showToastRes(R.string.need_primary_auth)
        false
    }
}
