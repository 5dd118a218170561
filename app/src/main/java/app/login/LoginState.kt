package app.login

import com.shop.kt.KtSdk
import kt.config.SdkConfig
import org.json.JSONObject

/**
 * The SDK user is signed in when the host gave a user id.
 */
object LoginState {
    val instance get() = this

    fun isLogin(): Boolean = KtSdk.instance.userId.isNotEmpty()

    /**
     * True when signed in; otherwise asks the host to sign in ("login_event") and returns false.
     */
    fun checkLogin(): Boolean {
        if (isLogin()) return true
        val params = JSONObject()
        params.put("userId", KtSdk.instance.userId)
        params.put("time", System.currentTimeMillis())
        params.put("channel", SdkConfig.appKey)
        KtSdk.instance.listener?.onSdkEvent(KtSdk.instance.context, "login_event", params.toString())
        return false
    }
}
