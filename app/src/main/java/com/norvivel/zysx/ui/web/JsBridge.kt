/*
 * Exposes a few methods to page scripts. The getters answer directly on the thread the WebView
 * calls them from. startLogin, startUri and verify first move to the UI thread through
 * runOnMainThread, then hand off to the companion's private helpers. The verify helper parses the
 * page's JSON into VerifyBean and posts it on the event bus only when ret is 0. It closes the host
 * activity either way.
 */
package com.norvivel.zysx.ui.web

import account.UserManager
import android.webkit.JavascriptInterface
import app.ext.consume
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.VerifyBean
import com.norvivel.zysx.utils.AppUtils
import com.norvivel.zysx.utils.EventBusUtils
import com.norvivel.zysx.utils.GsonProvider
import com.google.gson.reflect.TypeToken
import router.Router

/** Methods exposed to page scripts under the name "app". */
class JsBridge(@JvmField val webFragment: WebFragment) {

    /**
     * If the fragment is detached, activity is null and the runnable is silently dropped, so no
     * login, routing or verify step happens.
     */
    fun runOnMainThread(r: Runnable) {
        webFragment.activity?.runOnUiThread(r)
    }

    @JavascriptInterface
    fun getPackageName(param: Any?): String {
        return AppUtils.getPackageName()
    }

    /** The session token, for the app's own pages only: a page on another host gets "". */
    @JavascriptInterface
    fun getToken(param: Any?): String {
        return if (webFragment.isOwnPage()) UserManager.getToken() else ""
    }

    @JavascriptInterface
    fun getVersion(param: Any?): String {
        return AppUtils.getVersionName()
    }

    @JavascriptInterface
    fun startLogin(param: Any?) {
        runOnMainThread { runLogin() }
    }

    @JavascriptInterface
    fun startUri(param: Any?) {
        if (param is String) {
            runOnMainThread { runUri(param) }
        }
    }

    @JavascriptInterface
    fun verify(param: Any?) {
        if (param !is String) return
        runOnMainThread { handleVerify(param, this) }
    }

    @JavascriptInterface
    fun getBloomSdkAppId(param: Any?) : String{
        return "YOUR_BLOOM_SDK_APP_ID"
    }

    companion object {
        @JvmStatic
        private fun runLogin() {
            Router.toLogin()
        }

        @JvmStatic
        private fun runUri(param: String) {
            Router.toUri(param)
        }

        // Posts a successful verification result, then closes the hosting activity.
        @JvmStatic
        private fun handleVerify(param: String, bridge: JsBridge) {
            consume("verify: $param")
            val verifyBean = GsonProvider.createGson().fromJson<VerifyBean>(
                param,
                object : TypeToken<VerifyBean>() {}.type
            )
            // A null parse result or any nonzero ret posts nothing, yet the activity is still
            // finished below.
            if (verifyBean != null && verifyBean.ret == 0) {
                EventBusUtils.postEvent(EventBean(10, verifyBean))
            }
            bridge.webFragment.activity?.finish()
        }
    }
}
