/*
 * Edits the nickname. The field is prefilled with the current nickname. Save sends the trimmed
 * text through UserViewModel, and the observer of updateNicknameLiveData ends the loading state
 * and closes the screen on success.
 */
package com.norvivel.zysx.ui.person

import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityModifyNicknameBinding
import com.norvivel.zysx.viewmodel.UserViewModel
import account.UserManager
import app.ext.showToastRes

/**
 * Edits the nickname; the server checks it.
 */
@Route(path = "/app/modifyNickname")
class ModifyNicknameActivity : BaseActivity() {

    private val userViewModel by viewModels<UserViewModel>()
    lateinit var binding: ActivityModifyNicknameBinding

    override fun initTitle(): TitleBean = TitleBean(R.string.account_modify_nickname)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyNicknameBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        binding.etNickname.setText(UserManager.info().user?.profile?.nickname)
        binding.btnSave.setOnClickListener {
            // Loading starts before the request and is cleared only by the observer below.
            binding.btnSave.setLoading(true)
            userViewModel.updateNickname(binding.etNickname.text.toString().trim())
        }
        userViewModel.updateNicknameLiveData.observe(this) {
            binding.btnSave.setLoading(false)
            // Any non-success result keeps the screen open with the typed text intact.
            if (it is ApiResult.Success) {
                showToastRes(R.string.modified_successfully)
                finish()
            }
        }
    }
}
