/*
 * Shows the current user's invitation link as a QR image, along with the invite code and nickname,
 * and lets the user save the share layout as an image or copy the code. onCreate assigns the
 * lateinit binding before initView and initListener, and both of them read it. User data comes
 * from UserManager.info() when the view is set up, and the copy button reads it again when
 * clicked.
 */
package com.norvivel.zysx.ui.share

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityShareBinding
import com.norvivel.zysx.utils.BitmapUtils
import com.norvivel.zysx.utils.ClipboardUtils
import com.norvivel.zysx.utils.ImageUtils
import account.UserManager
import app.ext.dpToPxApp
import app.ext.showToastRes
import kotlinx.coroutines.launch

@Route(path = "/app/share")
class ShareActivity : BaseActivity() {
    lateinit var binding: ActivityShareBinding
    override fun initTitle(): TitleBean {
        return TitleBean(title = R.string.share_app)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        initView()
        initListener()
    }

    private fun initView() {
        val inviteLink = UserManager.info().invitation_link
        // The QR image is built from the invitation link with a 60dp width and height, converted
        // by dpToPxApp.
        val qrBitmap = BitmapUtils.createQrBitmap(inviteLink, dpToPxApp(60), dpToPxApp(60))
        binding.ivCode.setImageBitmap(qrBitmap)
        val profile = UserManager.info().user?.profile
        // A missing user or profile gives an empty code, so both code views show blank text rather
        // than "null".
        val inviteCode = profile?.invitation_code ?: ""
        binding.tvInviteCode.text = getString(R.string.invite_code_value, inviteCode)
        binding.tvShareInviteCode.text = inviteCode
        binding.tvShareNickname.text = profile?.nickname ?: ""
    }

    private fun initListener() {
        binding.btnSavePoster.setOnClickListener {
            // The save runs in lifecycleScope, so it is tied to this activity's lifecycle. The
            // lambda captures layoutShare, so the saved poster holds the QR, code and nickname
            // that initView filled in.
            lifecycleScope.launch {
                ImageUtils.save(this@ShareActivity) {
                    BitmapUtils.captureView(binding.layoutShare)
                }
            }
        }
        binding.btnCopyInviteCode.setOnClickListener {
            // The code is read again at click time instead of reusing initView's value. An absent
            // code copies an empty string and the toast still shows.
            val inviteCode = UserManager.info().user?.profile?.invitation_code ?: ""
            ClipboardUtils.copyToClipboard(inviteCode)
            showToastRes(R.string.copied)
        }
    }
}
