/*
 * Starts the app's third-party SDKs with the current user's id and later pushes a new id into
 * them. initAllSdks reads the id once and hands it to each initializer in a fixed order. The KtSdk
 * callback feeds events into onSdkEvent, which turns a login event into navigation to the login
 * page.
 */
package sdk

import advert.AdvertConfig
import advert.AdvertSdk
import analytics.AnalyticsConfig
import analytics.AnalyticsSdk
import android.content.Context
import com.norvivel.zysx.App
import com.shop.kt.KtSdk
import ktsdk.KtConfig
import mobad.MobAdConfig
import push.PushConfig
import push.PushSdk
import router.Router
import account.UserManager

object ThirdPartySdkInit {

    fun initAllSdks() {
        // When UserInfo has no user the id is null, and every builder receives that null as is.
        val userId = UserManager.getUserInfo().user?.id
        initMobAdSdk(userId)
        initPushSdk(userId)
        initAnalyticsSdk(userId)
        initAdvertSdk(userId)
        initKtSdkWithWechat(userId)
    }

    fun initMobAdSdk(userId: String?) {
        val config = MobAdConfig.Builder()
            .setAppId("YOUR_AD_APP_ID")
            .setUserId(userId)
            .setLogEnabled(false)
            .setDebug(false)
            .build()
        com.mob.adsdk.a_2.g0().j0(App.instance.getContext(), config, null)
    }

    fun initAnalyticsSdk(userId: String?) {
        val config = AnalyticsConfig.Builder()
            .setAppId("YOUR_AD_APP_ID")
            .setUserId(userId)
            .setDebug(false)
            .build()
        AnalyticsSdk.getInstance().init(App.instance.getContext(), config, null)
    }

    fun initKtSdkWithWechat(userId: String?) {
        val config = KtConfig.Builder()
            .setAppId("YOUR_KT_APP_ID")
            .setWechatAppId("YOUR_WECHAT_APP_ID")
            .setUserId(userId)
            .build()
        // The lambda receives every KtSdk event and delegates it to onSdkEvent.
        KtSdk.getInstance().init(App.instance.getContext(), config) { context, event, data ->
            onSdkEvent(context, event, data)
        }
    }

    fun onSdkEvent(context: Context, event: String, data: String?) {
        // Only "login_event" has a branch; any other event is ignored.
        when (event) {
            "login_event" -> Router.toLogin()
        }
    }

    fun initPushSdk(userId: String?) {
        val config = PushConfig.Builder()
            .setAppId("YOUR_AD_APP_ID")
            .setUserId(userId)
            .setDebug(false)
            .build()
        PushSdk.getInstance().init(App.instance.getContext(), config, null)
    }

    fun initAdvertSdk(userId: String?) {
        val config = AdvertConfig.Builder()
            .setAppId("YOUR_AD_APP_ID")
            .setUserId(userId)
            .setDebug(false)
            .build()
        AdvertSdk.getInstance().init(App.instance.getContext(), config, null)
    }

    /**
     * Passes the given id to the same five SDKs that initAllSdks sets up. KtSdk's updateChannel
     * receives an empty string when the id is null.
     */
    fun logoutSdks(userId: String?) {
        com.mob.adsdk.a_2.g0().v0(userId)
        PushSdk.getInstance().setUserId(userId)
        AnalyticsSdk.getInstance().setUserId(userId)
        AdvertSdk.getInstance().setUserId(userId)
        KtSdk.getInstance().updateChannel(userId ?: "")
    }
}
