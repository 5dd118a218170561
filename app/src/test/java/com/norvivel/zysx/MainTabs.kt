package com.norvivel.zysx

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.norvivel.zysx.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * MainActivity's tabs as a user reaches them: the backend stand-in, the main screen, a finger's tap on a tab; and waits
 * that give the stand-in's answers (other threads) and the main looper's clock their time.
 */
object MainTabs {
    const val HOME = 0
    const val MALL = 1
    const val VIDEO = 2
    const val POINT = 3

    lateinit var server: stubs.server.BackendServer

    /** The stand-in backend (fresh state) with no ad failure planned, and [mobile] logged in (nobody when null). */
    fun start(mobile: String? = Session.USER) {
        server = Backend.start()
        stubs.sdk.AdService.reset()
        // Animation frames run only as a test moves the clock (else one idle() may run a whole animation).
        ShadowChoreographer.setPaused(true)
        if (mobile != null) Session.login(mobile) else Session.logout()
    }

    /** The [method] requests for [path] the stand-in received; a [path] ending in "/" counts those under it. */
    fun count(method: String, path: String) = server.requests().count {
        it.method == method && if (path.endsWith("/")) it.path.startsWith(path) else it.path == path
    }

    /** The main screen, given time for its first calls, then [tab] tapped (the home tab is the first one shown). */
    fun open(tab: Int = HOME): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        advance(500)
        if (tab != HOME) tapTab(main, tab)
        return main
    }

    fun tabs(main: MainActivity): TabLayout = main.binding.tabLayout

    /** A finger's tap (down and up at its centre) on the tab's view, as its tab receives it. */
    fun tapTab(main: MainActivity, index: Int) = tap(tabs(main).getTabAt(index)!!.customView!!)

    fun tap(view: View) {
        val parent = view.parent as ViewGroup
        val x = view.left + view.width / 2f
        val y = view.top + view.height / 2f
        val t = SystemClock.uptimeMillis()
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        advance(100)
    }

    /** Every fragment of [main], nested ones too. */
    fun fragments(main: MainActivity): List<Fragment> {
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        return main.supportFragmentManager.all()
    }

    inline fun <reified F : Fragment> find(main: MainActivity): F = fragments(main).filterIsInstance<F>().first()

    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /**
     * The screen the app opened last (ARouter starts it from another thread), started as the system starts it: the
     * main screen goes to the background.
     */
    fun nextScreen(): android.app.Activity {
        val app = RuntimeEnvironment.getApplication()
        var intent: android.content.Intent? = null
        // The permission prompts the app starts are passed over.
        waitFor("a screen to open") {
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }
            intent != null
        }
        val cls = Class.forName(intent!!.component!!.className).asSubclass(android.app.Activity::class.java)
        controller?.pause()?.stop()
        return Robolectric.buildActivity(cls, intent!!).setup().get().also { advance(100) }
    }

    /** [screen] closes (back) and the main screen comes to the front again. */
    fun backToMain(screen: android.app.Activity) {
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        controller!!.restart().resume()
        advance(100)
    }

    /** Runs the main looper (its clock 1 ms a turn) until [done] holds, giving the stand-in's answers real time. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.nanoTime() + 30_000_000_000L // a busy machine's answers may take long
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** Gives answers already on their way (other threads) [millis] of real time to reach the main looper. */
    fun settle(millis: Long = 300) {
        val end = System.nanoTime() + millis * 1_000_000
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            Thread.sleep(10)
        }
    }

    /** Moves the main looper's clock by [millis] in 100 ms steps, so that animation frames follow one another. */
    fun advance(millis: Long) {
        var left = millis
        do {
            val step = minOf(left, 100L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        } while (left > 0)
    }

    /** Calls [path] of the app's API on the stand-in as the logged-in user (a POST when [json] is given). */
    fun api(path: String, json: String? = null): org.json.JSONObject {
        val conn = java.net.URL("https://app.portal.example$path").openConnection() as javax.net.ssl.HttpsURLConnection
        conn.setRequestProperty("Authorization", "Bearer " + account.UserManager.getToken())
        if (json != null) {
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/json")
            conn.doOutput = true
            conn.outputStream.use { it.write(json.toByteArray()) }
        }
        return org.json.JSONObject(conn.inputStream.bufferedReader().readText())
    }

    /** Records one finished task of [kind] ("short-article", "short-video", ...) on the stand-in, as another device would. */
    fun recordTask(kind: String) {
        val end = System.currentTimeMillis() / 1000
        val sign = com.norvivel.zysx.utils.Md5Utils.md5Timestamp(10)
        api("/api/tasks/$kind-records", """{"start":${end - 10},"end":$end,"token":"$sign"}""")
    }

    /** The visible texts under [view], in order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
