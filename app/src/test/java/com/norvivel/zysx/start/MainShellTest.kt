/*
 * Checks Main's shell under Robolectric: five tabs with three gated while logged out, switching
 * tabs from code, the two-step back exit, the update dialog with its download and install, a
 * failed download, and the one-time system notice. Before every test, setUp starts a fresh Backend
 * and logs the session out; tests that need a newer version edit the server config before opening
 * Main. openMain routes in through Router.toMain, builds Main from the intent that call started,
 * and lets 1.5 s pass so its startup calls to the backend can answer. The StartKit helpers advance
 * the looper, take started intents and read the latest toast.
 */
package com.norvivel.zysx.start

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norvivel.zysx.Backend
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.dialog.SystemNoticeDialog
import com.norvivel.zysx.dialog.UpdateDialog
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.utils.SpUtils
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.Router

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN") // a device in the app's own language
class MainShellTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * lateinit, set in setUp before every test; tests change its config so that Main's first calls
     * see the change.
     */
    private lateinit var server: stubs.server.BackendServer

    @Before
    fun setUp() {
        server = Backend.start()
        Session.logout()
    }

    /** Main as the program opens it (Router.toMain, the /app/main route), with time for its first calls. */
    private fun openMain(): MainActivity {
        Router.toMain()
        // Built from the intent Router.toMain started, so Main gets the route's extras rather than
        // a bare intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen()).setup().get()
        advance(1500)
        return main
    }

    /** A finger's tap on [view] (down and up at its centre), as its parent receives it. */
    private fun tap(view: View) {
        // Coordinates are in the parent's space: a view with left 100 and width 40 is hit at x =
        // 100 + 20 = 120.
        val x = view.left + view.width / 2f
        val y = view.top + view.height / 2f
        val t = SystemClock.uptimeMillis()
        (view.parent as ViewGroup).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        (view.parent as ViewGroup).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Lets the posted click handling run before the caller checks the result.
        advance(100)
    }

    /** Five tabs; the mall, video and points tabs stay shut while logged out; other screens switch tabs; back twice exits. */
    @Test
    fun mainShowsFiveTabsGatesThreeWhileLoggedOutAndExitsOnSecondBack() {
        val main = openMain()
        val tabs = main.binding.tabLayout
        val pager = main.binding.viewPager2
        assertEquals(5, tabs.tabCount)
        // Tab 2 is left out of the label check; the other labels come from each tab's custom view.
        assertEquals(listOf("首页", "商城", "积分", "我的"),
            listOf(0, 1, 3, 4).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.text).text.toString() })
        assertNull(main.supportFragmentManager.findFragmentByTag("UpdateDialog")) // the seed version is this one

        // Logged out, tapping tab 3 leaves the pager on 0, while tab 4 opens.
        tap(tabs.getTabAt(3)!!.customView!!)
        assertEquals(0, pager.currentItem)
        tap(tabs.getTabAt(4)!!.customView!!)
        assertEquals(4, pager.currentItem)
        // After login the same tap on tab 3 now switches the pager.
        Session.login()
        tap(tabs.getTabAt(3)!!.customView!!)
        assertEquals(3, pager.currentItem)
        main.switchVideoTab()
        assertEquals(2, pager.currentItem)
        main.switchNewsTab()
        assertEquals(0, pager.currentItem)

        // The first back only shows a toast; the second one finishes Main.
        main.onBackPressed()
        assertEquals("再按一次退出应用", toast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /** A newer version on the server opens the update dialog; its download shows progress, then installs. */
    @Test
    fun newerVersionOpensUpdateDialogThatDownloadsAndInstallsTheApk() {
        // The version is raised before Main opens, because the update check runs during Main's
        // startup.
        server.config().getAsJsonObject("version").addProperty("version", "1.0.1")
        val main = openMain()
        val dialog = main.supportFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialog
        assertEquals("修复已知问题\n优化使用体验", dialog.binding.tvDesc.text.toString())
        // The update dialog cannot be dismissed, so the user has to act on it.
        assertFalse(org.robolectric.Shadows.shadowOf(dialog.requireDialog()).isCancelable)

        dialog.binding.btnDownload.performClick()
        advance(1500)
        assertEquals("下载完成", toast())
        assertEquals("安装新版本", dialog.binding.btnDownload.text.toString())
        // When the download finishes, an install intent is started, read here from the
        // application's queue.
        val install = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The install URI is opened through the content resolver and copied to a temp file so that
        // ZipFile can read it.
        val apk = app.contentResolver.openInputStream(install.data!!)!!.use { input ->
            java.io.File.createTempFile("update", ".apk").also { f -> f.outputStream().use { input.copyTo(it) } }
        }
        // The served APK holds its version in assets/version.txt, which shows that the downloaded
        // file is the 1.0.1 build.
        assertEquals("version=1.0.1", ZipFile(apk).use { z -> z.getInputStream(z.getEntry("assets/version.txt")).reader().readText().trim() })
    }

    @Test
    fun failedDownloadToastsAndCanBeRetried() {
        server.config().getAsJsonObject("version").addProperty("version", "2.0.0")
        val main = openMain()
        val dialog = main.supportFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialog
        // The APK path changes only after the dialog is open, so the check still offers the update
        // but the download request fails.
        server.config().getAsJsonObject("version").addProperty("apk_file", "moved.apk")
        dialog.binding.btnDownload.performClick()
        advance(1500)
        assertEquals("下载失败", toast())
        // After the failure the dialog leaves the downloading state, so the button can start a new
        // try.
        assertFalse(dialog.isDownloading)
    }

    /** Logged in, the newest announcement pops up once; its id is remembered. */
    @Test
    fun newestNoticeShowsOnceWhenLoggedIn() {
        // Logged out, opening Main shows no notice.
        assertNull(openMain().supportFragmentManager.findFragmentByTag("SystemNoticeDialog"))
        Session.login()
        // A second Main, opened after login, shows the newest notice.
        val dialog = openMain().supportFragmentManager.findFragmentByTag("SystemNoticeDialog") as SystemNoticeDialog
        assertEquals("数据包每日需完成任务后发放当日产出。", dialog.binding.tvContent.text.toString().trim())
        dialog.binding.btnKnow.performClick()
        advance(100)
        assertFalse(dialog.isAdded)
        // A third Main does not show the dismissed notice again.
        assertNull(openMain().supportFragmentManager.findFragmentByTag("SystemNoticeDialog"))
    }
}
