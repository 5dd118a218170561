package com.zalvinix.bloom_ad_plugin.bloom

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.mob.adsdk.a_2
import com.norvivel.zysx.Backend
import java.net.URL
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import mobad.MobAdConfig
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** The ad plugin's host side in tests: the stand-in backend, a signed-in token, and waits for its HTTP threads. */
object PluginKit {
    const val BASE_URL = "https://app.portal.example/api"
    const val DEVICE_ID = "device-plugin-1"

    /** The stand-in backend, and the ad SDK initialised as the plugin's host does before it starts the plugin. */
    fun server(): BackendServer {
        a_2.g0().j0(ApplicationProvider.getApplicationContext(), MobAdConfig.Builder().setAppId("plugin-test").build(), null)
        return Backend.start()
    }

    /** A fresh token of the seed user 13800000000. */
    fun login(): String {
        val body = call("POST", "/password-login", null, """{"mobile":"13800000000","password":"abc12345"}""")
        return body.getJSONObject("data").getString("token")
    }

    fun call(method: String, path: String, token: String?, json: String?): JSONObject {
        val conn = URL(BASE_URL + path).openConnection() as HttpsURLConnection
        conn.requestMethod = method
        conn.setRequestProperty("Content-Type", "application/json")
        token?.let { conn.setRequestProperty("Authorization", "Bearer $it") }
        if (json != null) {
            conn.doOutput = true
            conn.outputStream.use { it.write(json.toByteArray()) }
        }
        val stream = if (conn.responseCode >= 400) conn.errorStream else conn.inputStream
        return JSONObject(stream.bufferedReader().readText())
    }

    /**
     * Runs the main looper until [done] holds; the HTTP calls answer on other threads. Its clock moves 1 ms a turn, so
     * that a frame pending on screen lets the posts behind it run.
     */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }
}
