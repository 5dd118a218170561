/*
 * Tests the calls the host makes into the SDK: the config fetch and first-install report on init,
 * switching the user with updateChannel, and the login event sent to the host when a sign-in is
 * needed. Requests are read back from the server log kept by ShopSdkKit. Events meant for the
 * screens are caught by a subscriber on the default EventBus.
 */
package com.shop.kt

import app.login.LoginState
import app.model.EventBean
import app.prefs.PreferenceStore
import com.google.gson.JsonParser
import com.shop.kt.bean.CacheChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The host-facing calls: init, switching the user, events to the host. */
@RunWith(RobolectricTestRunner::class)
class KtSdkTest {

    @Test
    fun initFetchesEveryCachedConfigAndReportsTheFirstInstallOnce() {
        ShopSdkKit.start()

        // Both requests go out asynchronously after start, so the wait covers the config fetch and
        // the report upload together.
        ShopSdkKit.idleUntil("configs and first-install report") {
            ShopSdkKit.requests("/kt-sdk-mall/common/config/client/getConfigs/V2").isNotEmpty() &&
                ShopSdkKit.requests("/dr-rev/dr/upload").isNotEmpty()
        }
        val configs = ShopSdkKit.requests("/kt-sdk-mall/common/config/client/getConfigs/V2").single()
        assertEquals("cdn.mall-sdk.example", configs.host)
        // One request asks for every CacheChannel code, comma-joined in enum order.
        assertEquals(CacheChannel.values().map { it.code }, configs.q("paramCodes")!!.split(","))
        assertEquals("YOUR_KT_APP_ID", configs.q("appId"))
        val report = JsonParser.parseString(ShopSdkKit.requests("/dr-rev/dr/upload").single().body).asJsonObject
        val data = report.getAsJsonArray("datas")[0].asJsonObject
        // The first-install report carries cid 20001 with ct.i true.
        assertEquals(20001, data.get("cid").asInt)
        assertTrue(data.getAsJsonObject("ct").get("i").asBoolean)
        // The configs are cached: the home channels are served from memory now.
        ShopSdkKit.idleUntil("channels cached") {
            kt.cloud.HomeViewModel().getConfigList(CacheChannel.MAIN_CHANNELS) != null
        }
        // After the first run the firstInstall pref reads false even with a default of true, so
        // the next init counts as a later start.
        assertFalse(PreferenceStore["firstInstall", true])

        // The next start of the app reports that it is not the first install.
        ShopSdkKit.server.reset()
        // A second init with a null user id acts as the next app start; the report it sends must
        // carry ct.i false.
        val config = ktsdk.KtConfig.Builder().setAppId("YOUR_KT_APP_ID").setWechatAppId("YOUR_WECHAT_APP_ID")
            .setUserId(null).build()
        KtSdk.getInstance().init(KtSdk.getInstance().context, config) { _, _, _ -> }
        ShopSdkKit.idleUntil("second report") { ShopSdkKit.requests("/dr-rev/dr/upload").isNotEmpty() }
        val second = JsonParser.parseString(ShopSdkKit.requests("/dr-rev/dr/upload").single().body).asJsonObject
        assertFalse(second.getAsJsonArray("datas")[0].asJsonObject.getAsJsonObject("ct").get("i").asBoolean)
    }

    /**
     * Records the code of each EventBean posted on the default EventBus while registered.
     */
    class Received {
        val codes = mutableListOf<Int>()

        @Subscribe
        fun on(event: EventBean) {
            codes += event.code
        }
    }

    @Test
    fun switchingTheUserSignsLaterRequestsAndTellsTheScreensOnlyWhenItChanges() {
        ShopSdkKit.start(firstInstall = false)
        val received = Received()
        EventBus.getDefault().register(received)
        // Unregistering in finally keeps a failed assertion from leaving this subscriber on the
        // shared bus for later tests.
        try {
            ShopSdkKit.portalLogin()
            KtSdk.getInstance().updateChannel("10001")
            // Repeating the same id posts no second event, which is why the list holds a single 6.
            KtSdk.getInstance().updateChannel("10001")
            assertEquals("10001", KtSdk.getInstance().userId)
            assertTrue(LoginState.isLogin())
            assertEquals(listOf(6), received.codes)

            // An empty id signs the user out, and since the user changed, code 6 is posted again.
            KtSdk.getInstance().updateChannel("")
            assertFalse(LoginState.isLogin())
            assertEquals(listOf(6, 6), received.codes)
        } finally {
            EventBus.getDefault().unregister(received)
        }
    }

    @Test
    fun aSignInNeededWhileSignedOutIsSentToTheHost() {
        ShopSdkKit.start(firstInstall = false)

        // While signed out, checkLogin returns false and sends exactly one login_event to the
        // host, with an empty userId and a positive time.
        assertFalse(LoginState.checkLogin())

        val (event, data) = ShopSdkKit.hostEvents.single()
        assertEquals("login_event", event)
        val json = JSONObject(data)
        assertEquals("", json.getString("userId"))
        assertTrue(json.getLong("time") > 0)

        // Once signed in, checkLogin passes and no further host event is sent, so the count stays
        // at 1.
        KtSdk.getInstance().updateChannel("10001")
        assertTrue(LoginState.checkLogin())
        assertEquals(1, ShopSdkKit.hostEvents.size)
    }
}
