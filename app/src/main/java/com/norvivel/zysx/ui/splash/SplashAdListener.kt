/*
 * Passes ad SDK callbacks on to SplashActivity: one navigates only when the activity isn't paused,
 * errors always navigate, and the rest do nothing.
 */
package com.norvivel.zysx.ui.splash

import com.mob.adsdk.a_2

class SplashAdListener(private val activity: SplashActivity) : a_2.n_2 {
    override fun onAdLoad(id: String?) {
    }

    override fun onAdShow(id: String?) {
    }

    override fun a(id: String?) {
        // 开屏结束后，未暂停时进入主页
        if (!activity.paused) {
            activity.toMain()
        }
    }

    override fun onError(id: String?, code: Int, message: String?) {
        // Errors navigate whether or not the activity is paused; toMain ignores the call if the
        // activity is already finishing.
        activity.toMain()
    }

    override fun onAdClick(id: String?) {
    }
}
