/*
 * Lets the user replace the avatar. The current avatar is shown first. A picked file goes to
 * AppViewModel for upload, and the returned address is passed to UserViewModel.updateAvatar. The
 * observer of updateAvatarLiveData ends the button's loading state and closes the screen once the
 * update succeeds.
 */
package com.norvivel.zysx.ui.person

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityModifyHeaderBinding
import com.norvivel.zysx.utils.SelectPictureUtils
import com.norvivel.zysx.viewmodel.AppViewModel
import com.norvivel.zysx.viewmodel.UserViewModel
import account.UserManager
import app.ext.load
import app.ext.setClickAction
import app.ext.showToastRes
import kotlinx.coroutines.launch

/**
 * Picks a picture, uploads it and saves its address as the avatar.
 */
@Route(path = "/app/modifyHeader")
class ModifyHeaderActivity : BaseActivity() {

    private val appViewModel by viewModels<AppViewModel>()
    private val userViewModel by viewModels<UserViewModel>()
    lateinit var binding: ActivityModifyHeaderBinding

    override fun initTitle(): TitleBean = TitleBean(R.string.label_avatar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyHeaderBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        // Shows the stored avatar as soon as the screen opens.
        binding.ivHeader.load(UserManager.info().user?.profile?.avatar)
        binding.btnSelect.setClickAction {
            selectAndUpload()
        }
        // Clears loading on every result but finishes only on success, so a failed update leaves
        // the screen open for another try.
        userViewModel.updateAvatarLiveData.observe(this) {
            binding.btnSelect.setLoading(false)
            if (it is ApiResult.Success) {
                showToastRes(R.string.modified_successfully)
                finish()
            }
        }
    }

    private fun selectAndUpload() {
        lifecycleScope.launch {
            // A cancelled or empty pick returns before the button enters its loading state.
            val file = SelectPictureUtils.selectPictures(this@ModifyHeaderActivity)?.firstOrNull() ?: return@launch
            binding.btnSelect.setLoading(true)
            // An empty address means the upload failed; its error has been shown already.
            val url = appViewModel.suspendUploadImage(file)
            // No avatar update follows this branch, so loading has to be cleared here; the
            // observer would never fire.
            if (url.isNullOrEmpty()) {
                binding.btnSelect.setLoading(false)
                return@launch
            }
            // Shows the uploaded picture before the server confirms the avatar change.
            binding.ivHeader.load(url)
            userViewModel.updateAvatar(url)
        }
    }
}
