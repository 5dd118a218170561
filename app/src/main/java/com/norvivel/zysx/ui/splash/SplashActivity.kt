/*
 * Runs the splash screen: it requests runtime permissions, then passes a container view and a
 * SplashAdListener to the ad SDK, and moves on through toMain. The paused flag, shared with the
 * listener, records whether the activity went to the background during the splash. onResume then
 * navigates straight away, while the listener navigates only when not paused. toMain opens
 * language selection on first launch and records that in preferences; later launches open
 * MainActivity.
 */
package com.norvivel.zysx.ui.splash

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.databinding.ActivitySplashBinding
import com.norvivel.zysx.permission.requestPermissions
import com.norvivel.zysx.ui.language.LanguageSelectActivity
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.utils.PrefDelegate
import com.norvivel.zysx.utils.StatusBarUtils
import com.mob.adsdk.a_2
import kotlinx.coroutines.launch
import router.Router

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    lateinit var binding: ActivitySplashBinding
    /**
     * Stored as a preference, so the flag survives app restarts; it is false on a fresh install.
     */
    private var hasShowWelcome by PrefDelegate("has_show_welcome", false)
    internal var paused = false
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Nothing in this class sets this to false, so the early returns in onResume and onPause are
     * never taken.
     */
    private var isAgreePolicy = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        StatusBarUtils.enableNotchMode(this)
        // Router.busy is set here and never reset in this class.
        Router.busy = true
        lifecycleScope.launch {
            loadSplashAd()
        }
    }


    private suspend fun loadSplashAd() {
        val permissions = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
        requestPermissions(this, permissions)
        // Cleared before handing over to the SDK, so the listener's callback starts from a
        // not-paused state.
        paused = false
        // The listener keeps a reference to this activity and calls toMain from its callbacks.
        a_2.g0().s0(this, "s1", binding.container, 5000, SplashAdListener(this))
    }

    override fun onResume() {
        super.onResume()
        if (!isAgreePolicy) {
            return
        }
        // Coming back after a pause goes straight to the next screen, because the listener skips
        // navigation while paused.
        if (paused) {
            toMain()
        }
        paused = false
    }

    override fun onPause() {
        super.onPause()
        if (!isAgreePolicy) {
            return
        }
        paused = true
    }

    internal fun toMain() {
        // This guard makes later calls harmless once a first call has finished the activity, since
        // onResume and the listener can both call here.
        if (isDestroyed || isFinishing) return
        val intent = if (hasShowWelcome) {
            Intent(this, MainActivity::class.java)
        } else {
            // The flag is written before the language screen starts, so the next launch goes to
            // MainActivity.
            hasShowWelcome = true
            Intent(this, LanguageSelectActivity::class.java)
        }
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending handler messages so none run after destroy.
        handler.removeCallbacksAndMessages(null)
    }
}
