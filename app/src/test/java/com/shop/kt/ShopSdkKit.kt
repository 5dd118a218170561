package com.shop.kt

import android.app.Application
import android.content.SharedPreferences
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import app.prefs.PreferenceStore
import app.toast.DeviceIdHelper
import app.toast.ReportSettings
import com.norvivel.zysx.Backend
import kt.cloud.HomeUiState
import ktsdk.KtConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/**
 * Starts the shop SDK the way the host app does (sdk/ThirdPartySdkInit), against the backend stand-in, with the
 * SDK's process-wide state (config memory cache, `ketui` prefs) as a fresh process has it.
 */
object ShopSdkKit {
    /** What the host's listener received: event name and data. */
    val hostEvents = mutableListOf<Pair<String, String>>()

    lateinit var server: BackendServer

    fun start(userId: String? = null, firstInstall: Boolean = true): Application {
        server = Backend.start()
        // The app's own start (App, through ThirdPartySdkInit) has set the SDK up already: its first calls end and are
        // forgotten, so that a test sees its own init's.
        settle()
        server.reset()
        ShadowToast.reset()
        val app = RuntimeEnvironment.getApplication()
        freshProcessState(app)
        if (!firstInstall) PreferenceStore.put("firstInstall", false)
        hostEvents.clear()
        val config = KtConfig.Builder()
            .setAppId("YOUR_KT_APP_ID")
            .setWechatAppId("YOUR_WECHAT_APP_ID")
            .setUserId(userId)
            .build()
        KtSdk.getInstance().init(app, config) { _, event, data -> hostEvents += event to data }
        return app
    }

    private fun freshProcessState(app: Application) {
        val sdk = KtSdk.getInstance()
        val contextField = KtSdk::class.java.getDeclaredField("context").apply { isAccessible = true }
        if (contextField.get(sdk) == null) {
            // PreferenceStore binds to the SDK's context on first use.
            contextField.set(sdk, app)
        }
        val prefs = PreferenceStore::class.java.getDeclaredField("prefs").apply { isAccessible = true }
        (prefs.get(null) as SharedPreferences).edit().clear().commit()
        ReportSettings.isReportStore = false
        @Suppress("UNCHECKED_CAST")
        val memory = HomeUiState::class.java.getDeclaredField("memoryCache").apply { isAccessible = true }
            .get(null) as MutableMap<String, Any>
        memory.clear()
    }

    /** Clears the config memory cache only, as a restarted process would find it (the disk cache stays). */
    fun dropMemoryCache() {
        @Suppress("UNCHECKED_CAST")
        (HomeUiState::class.java.getDeclaredField("memoryCache").apply { isAccessible = true }
            .get(null) as MutableMap<String, Any>).clear()
    }

    /**
     * Runs the main looper, its clock moving along with real time (animations, delays), until [done] holds
     * (requests finish on OkHttp's threads, results arrive on main).
     */
    fun idleUntil(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Lets queued work finish for a moment (for checking that something does not happen). */
    fun settle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    fun requests(path: String): List<BackendServer.Seen> = server.requests().filter { it.path == path }

    /** The host app's portal sign-in on this device, which the stand-in takes as the SDK user's session. */
    fun portalLogin(mobile: String = "13800000000", password: String = "abc12345") {
        val body = JSONObject().put("mobile", mobile).put("password", password).toString()
        val request = Request.Builder().url("https://app.portal.example/api/password-login")
            .header("DeviceId", DeviceIdHelper.generateDeviceId())
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) }
    }

    /** The text of the SDK's last toast (ToastHelper shows it in its own TextView). */
    fun lastToast(): String? = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()
}
