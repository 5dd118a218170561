/*
 * Gives a web page's JavaScript the app version, package, channel, account token, user id,
 * timestamp and login state. Every method ignores its argument. The values come from the SDK's
 * stored context, SdkConfig, LoginState, DeviceIdHelper and the RSA encryptor.
 */
package app.webbridge

import android.webkit.JavascriptInterface
import app.login.LoginState
import app.request.RsaUtils
import app.toast.DeviceIdHelper
import com.shop.kt.KtSdk
import kt.config.SdkConfig

/**
 * Only JavaScript in the WebView calls these methods, so Kotlin code never refers to them.
 */
@Suppress("unused")
class JsBridge {
    /**
     * 应用版本号
     */
    @JavascriptInterface
    fun getVersion(o: Any?): Int {
        // If the package lookup throws anything, the page gets 0 instead of the exception.
        return try {
            val context = KtSdk.getInstance().context
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            info.versionCode
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 应用版本名称
     */
    @JavascriptInterface
    fun getVersionNo(o: Any?): String {
        val context = KtSdk.getInstance().context
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return info.versionName
    }

    /**
     * 微信Id
     */
    @JavascriptInterface
    fun getWxAppId(o: Any?): String = SdkConfig.deviceId

    /**
     * 应用Id
     */
    @JavascriptInterface
    fun getAppId(o: Any?): String = SdkConfig.channelId

    /**
     * 应用包名
     */
    @JavascriptInterface
    fun getAppName(o: Any?): String = KtSdk.getInstance().context.packageName

    /**
     * 渠道
     */
    @JavascriptInterface
    fun getChannel(o: Any?): String = SdkConfig.appKey

    /**
     * Asks DeviceIdHelper for a device id on every call, so nothing is cached here.
     */
    @JavascriptInterface
    fun getDeviceId(o: Any?): String = DeviceIdHelper.generateDeviceId()

    /**
     * 当前时间戳(秒)
     */
    @JavascriptInterface
    fun getTimestamp(o: Any?): String = (System.currentTimeMillis() / 1000).toString()

    /**
     * token
     */
    @JavascriptInterface
    fun getToken(o: Any?): String = RsaUtils.encryptor.encryptAccountToken()

    /**
     * 用户Id
     */
    @JavascriptInterface
    fun getUserId(o: Any?): String = KtSdk.getInstance().userId ?: ""

    /**
     * True once the host has given the SDK a user id.
     */
    @JavascriptInterface
    fun isLogin(o: Any?): Boolean = LoginState.isLogin()
}
