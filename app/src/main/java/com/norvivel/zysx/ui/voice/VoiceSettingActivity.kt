/*
 * Checks four notification conditions: voice remind, system notice, app notification permission
 * from PushSdk, and a nonzero volume. It paints each as on or off and counts the failures into
 * fixSize. The single switch button uses fixSize to choose between quick open and quick close.
 * Both paths update flags through AppViewModel in lifecycleScope coroutines, store the returned
 * values in UserManager, then rerun checkState().
 */
package com.norvivel.zysx.ui.voice

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.databinding.ActivityVoiceSettingBinding
import com.norvivel.zysx.sdk.push.PushSdk
import com.norvivel.zysx.utils.StatusBarUtils
import com.norvivel.zysx.utils.VolumeHelper
import com.norvivel.zysx.viewmodel.AppViewModel
import app.ext.getColor
import app.ext.setClickAction
import account.UserManager
import kotlinx.coroutines.launch

@Route(path = "/app/voiceSetting")
class VoiceSettingActivity : BaseActivity() {

    private val appViewModel: AppViewModel by viewModels()

    lateinit var binding: ActivityVoiceSettingBinding

    /**
     * Count of checks that are currently off. Every checkState() call resets it to 0 and recounts
     * it, and the switch click reads it to pick its action.
     */
    var fixSize: Int = 0

    /**
     * Each row gets matching text, color and icon, and every off row adds 1 to fixSize. For
     * example, denied notification permission plus volume 0 gives fixSize 2, so the button shows
     * quick open and the summary reports 2 remaining problems.
     */
    private fun checkState(){
        fixSize = 0
        if(UserManager.isVoiceRemindEnabled()){
            binding.tvStateVoiceRemind.text = getString(R.string.setting_value_on)
            binding.tvStateVoiceRemind.setTextColor(getColor(this, R.color.gray_8a))
            binding.ivStateVoiceRemind.setImageResource(R.mipmap.ic_ok)
        }else{
            binding.tvStateVoiceRemind.text = getString(R.string.setting_value_off)
            binding.tvStateVoiceRemind.setTextColor(getColor(this, R.color.tv_logs_expense))
            binding.ivStateVoiceRemind.setImageResource(R.mipmap.ic_no)
            fixSize++
        }
        if(UserManager.isSystemNoticeEnabled()){
            binding.tvStateSystemNotice.text = getString(R.string.setting_value_on)
            binding.tvStateSystemNotice.setTextColor(getColor(this, R.color.gray_8a))
            binding.ivStateSystemNotice.setImageResource(R.mipmap.ic_ok)
        }else{
            binding.tvStateSystemNotice.text = getString(R.string.setting_value_off)
            binding.tvStateSystemNotice.setTextColor(getColor(this, R.color.tv_logs_expense))
            binding.ivStateSystemNotice.setImageResource(R.mipmap.ic_no)
            fixSize++
        }
        if(PushSdk.isNotificationEnabled()){
            binding.tvStateNotice.text = getString(R.string.setting_value_on)
            binding.tvStateNotice.setTextColor(getColor(this, R.color.gray_8a))
            binding.ivStateNotice.setImageResource(R.mipmap.ic_ok)
        }else{
            binding.tvStateNotice.text = getString(R.string.setting_value_off)
            binding.tvStateNotice.setTextColor(getColor(this, R.color.tv_logs_expense))
            binding.ivStateNotice.setImageResource(R.mipmap.ic_no)
            fixSize++
        }
        if(VolumeHelper.getVolume() != 0){
            binding.tvStateMute.text = getString(R.string.setting_value_on)
            binding.tvStateMute.setTextColor(getColor(this, R.color.gray_8a))
            binding.ivStateMute.setImageResource(R.mipmap.ic_ok)
        }else{
            binding.tvStateMute.text = getString(R.string.setting_value_off)
            binding.tvStateMute.setTextColor(getColor(this, R.color.tv_logs_expense))
            binding.ivStateMute.setImageResource(R.mipmap.ic_no)
            fixSize++
        }
        // Any failure shows the warning icon and the count; zero failures offers quick close
        // instead.
        if(fixSize > 0){
            binding.tvSwitch.text = getString(R.string.quick_open)
            binding.tvCheckResult.text = getString(R.string.number_remaining_problems_quantity, fixSize)
            binding.ivResult.setImageResource(R.mipmap.ic_warn)
        }else{
            binding.tvSwitch.text = getString(R.string.quick_close)
            binding.tvCheckResult.text = getString(R.string.setting_value_on)
            binding.ivResult.setImageResource(R.mipmap.ic_ok2)
        }
    }

    private fun initListener(){
        binding.run {
            ivBack.setOnClickListener {
                finish()
            }
            tvSwitch setClickAction {
                // fixSize comes from the latest checkState() call, so the action matches what is
                // on screen.
                if(fixSize > 0){
                    quickOpen()
                }else{
                    quickClose()
                }
            }
        }
    }


    /**
     * Turns off only the two server-side flags; system notification permission and volume are left
     * unchanged.
     */
    private fun quickClose(){
        setAllowNotice(false)
        setAllowVoiceNotice(false)
    }

    /**
     * Opening notification settings leaves this screen, and onResume picks up the result. A volume
     * of 0 is raised to half the maximum by integer division, so a maximum of 15 gives 7.
     */
    private fun quickOpen(){
        val pushSdk = PushSdk
        if(!pushSdk.isNotificationEnabled()) pushSdk.openNotificationSettings()
        if(VolumeHelper.getVolume() == 0 ) VolumeHelper.setVolume(VolumeHelper.getMaxVolume() / 2)
        setAllowNotice(true)
        setAllowVoiceNotice(true)
    }

    private fun setAllowNotice(allow: Boolean){
        // Stores the value the view model returns rather than the requested one, and repaints only
        // after that call completes.
        lifecycleScope.launch {
            val result = appViewModel.suspendSetAllowNotice(allow)
            UserManager.saveAllowNotice(result)
            checkState()
        }
    }

    private fun setAllowVoiceNotice(allow: Boolean){
        lifecycleScope.launch {
            val result = appViewModel.suspendSetAllowVoiceNotice(allow)
            UserManager.saveAllowVoiceNotice(result)
            checkState()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceSettingBinding.inflate(layoutInflater, decorView,false)
        setContentView(binding.root)
        StatusBarUtils.clearStatusBarColor(this)
        StatusBarUtils.setFullScreen(this)
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Rechecks on every resume because permission and volume can change while the screen is in
        // the background.
        checkState()
    }


}
