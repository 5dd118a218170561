/*
 * Hosts the main settings list: version display, update check, notice settings, language, about-us
 * and logout. Tapping the version row asks AppViewModel for the latest version. The result arrives
 * through updateLiveDate and either opens an update dialog or shows a no-update toast.
 * Login-dependent rows are shown or hidden in onResume, so they follow the login state each time
 * the screen comes back to the foreground.
 */
package com.norvivel.zysx.ui.setting

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ext.showToastRes
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivitySettingBinding
import com.norvivel.zysx.dialog.LanguageDialog
import com.norvivel.zysx.dialog.UpdateDialog
import com.norvivel.zysx.utils.AppUtils
import com.norvivel.zysx.utils.UrlResolver
import com.norvivel.zysx.viewmodel.AppViewModel
import account.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import router.Router

@Route(path = "/app/setting")
class SettingActivity : BaseActivity() {

    lateinit var binding: ActivitySettingBinding

    private val appViewModel: AppViewModel by viewModels()


    override fun initTitle(): TitleBean? = TitleBean(R.string.app_setting)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)

        initView()
        initListener()
        observeLiveData()
    }

    private fun initView() {
        binding.tvAppVersion.text = AppUtils.getVersionName()
    }

    override fun onResume() {
        super.onResume()
        // Both rows appear only while UserManager reports a login; otherwise they are set to GONE
        // and take no space in the layout.
        if (UserManager.isLogin()) {
            binding.tvNotice.visibility = View.VISIBLE
            binding.tvLogout.visibility = View.VISIBLE
        } else {
            binding.tvNotice.visibility = View.GONE
            binding.tvLogout.visibility = View.GONE
        }
    }

    private fun initListener() {
        binding.layoutAppVersion.setOnClickListener {
            update()
        }

        binding.tvNotice.setOnClickListener {
            Router.toNoticeSetting()
        }

        binding.tvClearCache.setOnClickListener {
            showToastRes(R.string.clear_cache_success)
        }

        binding.tvLanguage.setOnClickListener {
            LanguageDialog.show(this)
        }

        binding.tvAboutUs.setOnClickListener {
            Router.toAboutUs()
        }

        binding.tvLogout.setOnClickListener {
            logout()
        }
    }

    /**
     * Clears the session through UserManager, then closes this screen instead of leaving it
     * showing logged-in rows.
     */
    private fun logout() {
        UserManager.logout()
        finish()
    }

    private fun observeLiveData() {
        appViewModel.updateLiveDate.observe(this@SettingActivity) {
            // A null emission is ignored, so neither a toast nor a dialog appears for it.
            if (it == null) return@observe
            if (AppUtils.isUpdateAvailable(it)) {

                // Resolve the download link off the main thread, then show the dialog on it
                lifecycleScope.launch(Dispatchers.IO) {
                    // The resolved link overwrites android_url on the same object the dialog
                    // receives. If it comes back empty, neither the dialog nor the no-update toast
                    // appears.
                    it.android_url = UrlResolver.resolveRedirect(it.android_url)
                    if (it.android_url.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            UpdateDialog.show(this@SettingActivity, it)
                        }
                    }
                }


            } else {
                showToastRes(R.string.app_no_update)
            }
        }
    }

    private fun update() {
        appViewModel.getAppVersion()
    }
}
