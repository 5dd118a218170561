/*
 * Lets the user switch the app's own notice preference and reach the system notification settings.
 * The switch icon mirrors UserManager.isAllowNotice(). Tapping it asks AppViewModel to store the
 * opposite value; the observer then writes the returned value into UserManager and redraws the
 * icon, so the local flag changes only after that emission. onResume re-checks on every return to
 * the screen whether system notifications are enabled, and hides the service-notice section when
 * they are off.
 */
package com.norvivel.zysx.ui.setting

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.ext.setClickAction
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityNoticeSettingBinding
import com.norvivel.zysx.sdk.push.PushSdk
import com.norvivel.zysx.viewmodel.AppViewModel
import account.UserManager
import router.Router

@Route(path = "/app/noticeSetting")
class NoticeSettingActivity : BaseActivity() {

    private val appViewModel: AppViewModel by viewModels()

    lateinit var binding: ActivityNoticeSettingBinding

    override fun initTitle(): TitleBean? = TitleBean(R.string.notice_setting)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoticeSettingBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)

        setNoticeState()
        initListener()
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // This runs on each return, for example after the user comes back from the system settings
        // opened below, so a change made there updates this section. When notifications are off,
        // the icon is forced to off without touching the stored preference.
        if (PushSdk.isNotificationEnabled()) {
            binding.layoutServiceNotice.visibility = View.VISIBLE
            binding.tvTitleServiceNotice.visibility = View.VISIBLE

            setNoticeState()
        } else {
            binding.layoutServiceNotice.visibility = View.GONE
            binding.tvTitleServiceNotice.visibility = View.GONE
            binding.ivNoticeState.setImageResource(R.drawable.icon_set_off)
        }

    }


    private fun initListener() {
        binding.ivNoticeState.setClickAction {
            // With system notifications disabled, the tap is ignored, which matches the hidden
            // section and off icon set in onResume.
            if (PushSdk.isNotificationEnabled()) {
                appViewModel.setAllowNotice(!UserManager.isAllowNotice())
            }
        }
        binding.tvNotice.setOnClickListener {
            PushSdk.openNotificationSettings()
        }
        binding.tvVoice.setOnClickListener {
            PushSdk.openNotificationSettings()
        }
        binding.tvVibrate.setOnClickListener {
            PushSdk.openNotificationSettings()
        }
        //交易提醒
        binding.tvTransferReminder.setOnClickListener {
            Router.toVoiceSetting()
        }
    }

    private fun observeLiveData() {
        // Each emission is the value the server accepted; a replay after recreation stores it again.
        appViewModel.allowNoticeLiveData.observe(this) {
            UserManager.setAllowNotice(it == true)
            setNoticeState()

        }
    }

    private fun setNoticeState() {
        binding.ivNoticeState.setImageResource(
            if (UserManager.isAllowNotice()) R.drawable.icon_set_on
            else R.drawable.icon_set_off
        )
    }
}
