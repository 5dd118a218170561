package com.norvivel.zysx.task

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.amap.api.location.AMapLocation
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.task.TaskKit.fragment
import com.norvivel.zysx.task.TaskKit.nextScreen
import com.norvivel.zysx.task.TaskKit.openService
import com.norvivel.zysx.task.TaskKit.requests
import com.norvivel.zysx.ui.packet.category.DataPacketCategoryActivity
import com.norvivel.zysx.ui.task.LocalRewardVideoActivity
import com.norvivel.zysx.ui.task.TaskCenterActivity
import com.norvivel.zysx.ui.task.record.TaskReceiveFragment
import com.norvivel.zysx.ui.task.today.TodayTaskFragment
import com.norvivel.zysx.ui.web.WebVerifyActivity
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowWifiInfo
import stubs.host.ShadowAMapLocationClient
import stubs.sdk.AdService
import wendu.dsbridge.DWebView

/** The daily task from Mine's service grid (with its human verification and local video), its finish and error paths. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class TaskCenterTest {
    private val verifyUrl = "https://wap.taskapp.example/verify"

    @Before
    fun logIn() = TaskKit.start()

    /** A device with the task centre's permissions, a location fix and a Wi-Fi network. */
    private fun device() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ShadowAMapLocationClient.setDeviceLocation(AMapLocation("gps").apply { latitude = 22.53; longitude = 113.93 })
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("\"office\"") }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)
    }

    /** The task centre as the user opens it: Mine's service grid, item 3. */
    private fun openCentre(): TaskCenterActivity {
        openService(3)
        return nextScreen(TaskCenterActivity::class.java)
    }

    private fun button(centre: TaskCenterActivity) = centre.binding.btnDoTask.text.toString()

    private fun webView(root: View): WebView? =
        root as? WebView ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun dailyTaskIsVerifiedWatchedAndCompleted() {
        device()
        val centre = openCentre()
        val today = fragment(centre, TodayTaskFragment::class.java)
        idleUntil("today's packets and task") { today.adapter.data[2].count == 1 && centre.binding.tvReward.text.isNotEmpty() }
        with(centre.binding) {
            assertEquals(string(R.string.sign_in_reminder, 3, "2.000"), tvReward.text.toString())
            assertEquals(string(R.string.task_progress_n_n, 0, 3), tvTaskProgress.text.toString())
            assertTrue(tvRemainTime.text.toString(), tvRemainTime.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
            tap(btnDoTask)
        }

        // The first apply of the day asks for the human verification page.
        val verify = nextScreen(WebVerifyActivity::class.java)
        assertEquals(string(R.string.verifying_n), button(centre))
        val assists = JSONObject(requests("/api/face/assists").single().body)
        assertEquals("office", assists.getString("wifynm"))
        assertEquals("113.93", assists.getString("lnt"))
        val web = webView(verify.window.decorView)!!
        idleUntil("the verify page") { shadowOf(web).lastLoadedUrl == verifyUrl }
        // The user passes the page's check: its button hands the page's result to the bridge's app.verify.
        val result = Regex("var result = (\\{.*?\\});").find(URL(verifyUrl).readText())!!.groupValues[1]
        (shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.Bridge)
            .call("app.verify", JSONObject().put("data", result).toString())
        idleUntil("the page to close") { verify.isFinishing }

        // The ticket is posted, the reward video plays (5 s) and the task completes with its ad id.
        idleUntil("the task to complete", 30_000) { requests("/gvtask/task/complete").isNotEmpty() }
        assertTrue(requests("/gvtask/task/apply").last().body.contains(JSONObject(result).getString("ticket")))
        assertFalse(JSONObject(requests("/gvtask/task/complete").single().body).getString("ad_id") in listOf("", "local"))
        idleUntil("the progress") { centre.binding.tvTaskProgress.text.toString() == string(R.string.task_progress_n_n, 1, 3) }
        // The video closes, then a 5 s cooldown before the next task.
        idleUntil("the cooldown") { button(centre) == string(R.string.retry_after_n_seconds, 5) }
        assertFalse(centre.binding.btnDoTask.isEnabled)
        idleUntil("the button", 20_000) { button(centre) == string(R.string.do_task) }
        assertTrue(centre.binding.btnDoTask.isEnabled)
    }

    @Test
    fun lastTaskFinishesTheDayAndAFailedApplyFreesTheButton() {
        TaskKit.server.config().getAsJsonObject("daily_task").apply {
            addProperty("total", 1)
            addProperty("verify_first_apply", false)
        }
        val centre = openCentre()
        idleUntil("the task") { button(centre) == string(R.string.do_task) }
        tap(centre.binding.btnDoTask)
        idleUntil("the day's end", 30_000) { lastToast() == string(R.string.boom_all_data) }
        // Today's reward is listed among the received records.
        val received = fragment(centre, TaskReceiveFragment::class.java)
        idleUntil("the received record") { received.adapter.data.size == 1 }
        idleUntil("the cooldown's end", 20_000) { button(centre) == string(R.string.do_task) }

        // Applying again fails (the day is done): the message shows and the button is free again.
        tap(centre.binding.btnDoTask)
        idleUntil("the refusal") { lastToast()!!.contains("1701") }
        idleUntil("the button") { button(centre) == string(R.string.do_task) }
        assertTrue(centre.binding.btnDoTask.isEnabled)
        assertEquals(1, requests("/gvtask/task/complete").size)
    }

    @Test
    fun listedAdErrorsPlayALocalVideoAndOthersCoolDown() {
        TaskKit.server.config().getAsJsonObject("daily_task").addProperty("verify_first_apply", false)
        val centre = openCentre()
        idleUntil("the task") { button(centre) == string(R.string.do_task) }
        // The local video: the ad SDK has no fill (a listed code); the bundled video plays to its end (3 s here), back does nothing.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        AdService.failNext(-10013, "no fill")
        tap(centre.binding.btnDoTask)
        val local = nextScreen(LocalRewardVideoActivity::class.java)
        local.onBackPressed()
        assertFalse(local.isFinishing)
        idleUntil("the video's end") { local.isFinishing }
        idleUntil("the task to complete") { requests("/gvtask/task/complete").isNotEmpty() }
        assertEquals("local", JSONObject(requests("/gvtask/task/complete").single().body).getString("ad_id"))
        idleUntil("the progress") { centre.binding.tvTaskProgress.text.toString() == string(R.string.task_progress_n_n, 1, 3) }

        // The bundled video fails partway: the failure shows, the screen closes, the task is not completed.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0).apply { scheduleErrorAtOffset(1000, 1, -1004) } }
        AdService.failNext(6000, "load failed")
        tap(centre.binding.btnDoTask)
        val failing = nextScreen(LocalRewardVideoActivity::class.java)
        idleUntil("the failure") { failing.isFinishing }
        assertEquals(string(R.string.failed_to_play_video), lastToast())
        idleUntil("the button") { button(centre) == string(R.string.do_task) }
        assertEquals(1, requests("/gvtask/task/complete").size)

        // Any other ad error: its message and code, then the cooldown.
        AdService.failNext(1234, "暂无广告")
        tap(centre.binding.btnDoTask)
        idleUntil("the ad error") { lastToast() == "暂无广告【1234】" }
        assertEquals(string(R.string.retry_after_n_seconds, 5), button(centre))
    }

    @Test
    fun withoutPacketsTheButtonAndHeaderLeadToThePackets() {
        Session.login(Session.MERCHANT)
        val centre = openCentre()
        idleUntil("the state") { button(centre) == string(R.string.open_data) }
        assertEquals(View.INVISIBLE, centre.binding.tvReward.visibility)
        tap(centre.binding.btnDoTask)
        nextScreen(DataPacketCategoryActivity::class.java)
        val today = fragment(centre, TodayTaskFragment::class.java)
        tap(today.adapter.headerLayout!!.getChildAt(0))
        nextScreen(DataPacketCategoryActivity::class.java)
        assertTrue(requests("/gvtask/task/apply").isEmpty())
    }
}
