/*
 * Runs DrawFeedActivity under Robolectric against the BackendServer from PluginKit.server(). The
 * choreographer is paused, so the countdown moves only as the test advances the clock. Each test
 * builds the activity from an intent carrying the base URL, token, device id and login flag. It
 * uses waitFor while HTTP answers arrive on other threads. It then checks the short-video record
 * POSTs the server logged, the dialogs found by fragment tag, the latest toast and the result
 * intent. The three tests cover a signed-in claim, a signed-out hand-off to login and back, and a
 * day whose allowance is already spent.
 */
package com.zalvinix.bloom_ad_plugin.bloom

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.zalvinix.bloom_ad_plugin.R
import com.norvivel.zysx.MainTabs.advance
import com.zalvinix.bloom_ad_plugin.bloom.PluginKit.waitFor
import com.zalvinix.bloom_ad_plugin.bloom.hongbao.MyRedPackageDialog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class DrawFeedActivityTest {
    /**
     * Replaced in each setUp; records() reads its request log, so every test sees only its own
     * requests.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = PluginKit.server()
        // Animation frames run only as the test moves the clock, so the 10 s countdown takes 10 s of looper time.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * token is null for a signed-out viewer; the extra is still put, so the activity reads null.
     */
    private fun intent(token: String?, isLogin: Boolean) =
        Intent(ApplicationProvider.getApplicationContext(), DrawFeedActivity::class.java)
            .putExtra("httpBaseUrl", PluginKit.BASE_URL)
            .putExtra("token", token)
            .putExtra("deviceId", PluginKit.DEVICE_ID)
            .putExtra("isLogin", isLogin)

    private fun start(intent: Intent): ActivityController<DrawFeedActivity> =
        Robolectric.buildActivity(DrawFeedActivity::class.java, intent).setup()

    /**
     * Only POSTs to the record path count, so the task-state and claim requests do not upset the
     * single() checks.
     */
    private fun records() = server.requests().filter { it.method == "POST" && it.path == "/api/tasks/short-video-records" }

    /**
     * Gives null when no fragment has the tag or its dialog is not showing; the cast is unchecked,
     * so a wrong type fails only where the result is used.
     */
    private fun <T : DialogFragment> dialog(activity: DrawFeedActivity, tag: String): T? =
        @Suppress("UNCHECKED_CAST")
        (activity.supportFragmentManager.findFragmentByTag(tag) as T?)?.takeIf { it.dialog?.isShowing == true }

    @Test
    fun watchingTenSecondsRecordsTheVideoAndTheRedPacketPaysItsPoints() {
        val token = PluginKit.login()
        val activity = start(intent(token, true)).get()
        // Waits for the task state that shows claims remain before the countdown matters.
        waitFor("task state") { activity.isCanGetScoreNumNot0 }
        assertEquals("今天还可以领取10次积分", ShadowToast.getTextOfLatestToast())

        // The extra 100 ms lets the frame that ends the countdown run.
        advance(DrawFeedActivity.COUNTDOWN_DURATION + 100)
        assertTrue(activity.mIsCanClickRedPacket)
        // The record id is set only after the record POST has answered.
        waitFor("record id") { activity.getScoreId.isNotEmpty() }
        // single() also asserts that exactly one record was posted.
        val record = JSONObject(records().single().body)
        assertEquals("Bearer $token", records().single().header("Authorization"))
        assertEquals(PluginKit.DEVICE_ID, records().single().header("DeviceId"))
        // Seconds since the epoch, as the server and the main app count them.
        assertEquals(System.currentTimeMillis() / 1000.0, record.getLong("start").toDouble(), 60.0)
        // The token is the MD5 of the watch length in seconds with the salt appended, for example
        // end 110 and start 100 give md5("10YOUR_TASK_SALT"), as the third test's seeded records
        // use.
        assertEquals(DrawFeedActivity.md5("${record.getLong("end") - record.getLong("start")}YOUR_TASK_SALT"), record.getString("token"))

        // Clicking the finished countdown opens the red packet dialog, and advance(0) runs the
        // posted fragment transaction without moving the clock.
        activity.mCountdownView.performClick()
        advance(0)
        val packet = dialog<MyRedPackageDialog>(activity, "myRedPackageDialog")!!
        // Opening the packet claims the points, and the points dialog appears once that request
        // answers.
        packet.requireView().findViewById<View>(R.id.open).performClick()
        waitFor("points dialog") { dialog<MyCustomDialog>(activity, "MyCustomDialog") != null }
        val points = dialog<MyCustomDialog>(activity, "MyCustomDialog")!!
        assertEquals("恭喜您获得0.2积分", points.requireView().findViewById<TextView>(R.id.scoreNumText).text.toString())
        // The claim is counted in finishedCount only after the task state is fetched again.
        waitFor("task state after the claim") { activity.finishedCount == 1 }
        // The points dialog removes itself after DIALOG_SHOW_TIME.
        advance(DrawFeedActivity.DIALOG_SHOW_TIME)
        assertFalse(points.isAdded)

        // Back finishes the activity with finishedCount in the result intent.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("finishedCount", -1))
    }

    @Test
    fun aLoggedOutViewerIsSentToLogInWithTheWatchTimesWhichRecordTheWatchOnReturn() {
        // Signed out: no token and isLogin false.
        val activity = start(intent(null, false)).get()
        advance(DrawFeedActivity.COUNTDOWN_DURATION + 100)
        activity.mCountdownView.performClick()
        advance(0)
        // No record is posted while signed out; the click offers login instead.
        assertTrue(records().isEmpty())
        // The login dialog is tagged "native", and tv_sure confirms it.
        val login = dialog<CustomDialog>(activity, "native")!!
        login.requireView().findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        // The result carries RESULT_OK, the needLogin marker and the watch times for the host to
        // return.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("needLogin", result.getStringExtra("needLogin"))
        val start = result.getLongExtra("lookVideoStartTime", 0)
        val end = result.getLongExtra("lookVideoEndTime", 0)
        // The times must be set and ordered: end ≥ start > 0.
        assertTrue(end >= start && start > 0)

        // The host logs the viewer in and starts the plugin again with the times it got back.
        val again = start(intent(null, false).putExtras(result).putExtra("token", PluginKit.login())
            .putExtra("isLogin", true).putExtra("isCanGetScore", true)).get()
        // With the times in the intent and isCanGetScore true, the packet appears without any
        // click on the countdown.
        waitFor("red packet") { dialog<MyRedPackageDialog>(again, "myRedPackageDialog") != null }
        val record = JSONObject(records().single().body)
        // The record uses the times handed back rather than fresh ones.
        assertEquals(start, record.getLong("start"))
        assertEquals(end, record.getLong("end"))
        val packet = dialog<MyRedPackageDialog>(again, "myRedPackageDialog")!!
        assertTrue(again.getScoreId.isNotEmpty())
        // The red packet dialog receives the record id as its successID argument.
        assertEquals(again.getScoreId, packet.requireArguments().getString("successID"))
    }

    @Test
    fun aUsedUpDailyAllowanceHidesTheCountdownAndARefusedRecordShowsTheServersMessage() {
        val token = PluginKit.login()
        // Ten valid 10-second records spend the day's allowance before the activity starts.
        repeat(10) {
            PluginKit.call("POST", "/tasks/short-video-records", token,
                """{"start":100,"end":110,"token":"${DrawFeedActivity.md5("10YOUR_TASK_SALT")}"}""")
        }
        // With saved times and isCanGetScore, the activity tries to record at once, and the server
        // refuses.
        val activity = start(intent(token, true).putExtra("isCanGetScore", true)
            .putExtra("lookVideoStartTime", 200L).putExtra("lookVideoEndTime", 210L)).get()
        // Polls for any toast, then checks it is the server's refusal message.
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("今日任务次数已用完", ShadowToast.getTextOfLatestToast())
        // The task state reports all ten finished.
        waitFor("task state") { activity.finishedCount == 10 }
        // With no claims left, the countdown is made invisible.
        assertEquals(View.INVISIBLE, activity.mCountdownView.visibility)
        assertTrue(activity.getScoreId.isEmpty())
        // A refused record leaves no id and opens no red packet.
        assertNull(dialog<MyRedPackageDialog>(activity, "myRedPackageDialog"))
    }
}
