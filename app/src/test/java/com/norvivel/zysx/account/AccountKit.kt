package com.norvivel.zysx.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.norvivel.zysx.Backend
import com.norvivel.zysx.Session
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.ui.mine.MineFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import router.Router
import stubs.server.BackendServer

/** What the account tests share: a fresh stand-in, the screens the app starts, taps, typing and toasts. */
object AccountKit {
    lateinit var server: BackendServer

    /** A fresh stand-in and, unless [mobile] is null, that seed user logged in. */
    fun start(mobile: String? = Session.USER) {
        server = Backend.start()
        if (mobile != null) Session.login(mobile) else Session.logout()
    }

    /** Runs the main looper frame by frame until [done] holds (the stand-in answers on OkHttp's threads). */
    fun idleUntil(what: String = "condition", timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        var met = done()
        while (!met && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
            met = done()
        }
        assertTrue("timed out waiting for $what", met)
    }

    /** The next screen the app started: the activity of [type] built and shown with that intent. */
    fun <A : Activity> nextScreen(type: Class<A>): A {
        var intent: Intent? = null
        idleUntil("${type.simpleName} to start") {
            // Permission prompts the screens ask for are started too: passed over.
            intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component != null }
            intent != null
        }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { controllers[it.get()] = it }.get()
    }

    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    /** The main screen the app opens, its Mine tab tapped. */
    fun mineTab(): Pair<MainActivity, MineFragment> {
        Router.toMain()
        val main = nextScreen(MainActivity::class.java)
        tap(main.binding.tabLayout.getTabAt(4)!!.view)
        lateinit var mine: MineFragment
        idleUntil("the Mine tab") {
            val shown = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull { it.isResumed }
            shown != null && run { mine = shown; true }
        }
        return main to mine
    }

    /** The user comes back to [activity] (the screen above it closed). */
    fun resume(activity: Activity) {
        controllers.getValue(activity).pause().resume()
    }

    /** The dialog of type [D] the activity shows. */
    fun <D : DialogFragment> dialog(activity: FragmentActivity, type: Class<D>): D {
        shadowOf(Looper.getMainLooper()).idle()
        return type.cast(activity.supportFragmentManager.findFragmentByTag(type.simpleName))!!
    }

    /** A user's tap, a moment after the last one (the app drops taps on a view within 1.5 s of the last). */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the view showing [text] in [root] (a list row, a wheel item, a dialog button). */
    fun tapText(root: View, text: String) {
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v is TextView && v.text.toString() == text && v.isShown) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        assertTrue("no view shows $text", found.isNotEmpty())
        var target: View? = found.first()
        while (target != null && !target.isClickable) target = target.parent as? View
        tap(target ?: found.first())
    }

    fun type(view: EditText, text: String) = view.setText(text)

    /** The text of the app's last toast (ToastUtils shows it in its own TextView). */
    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return ((toast.view as? TextView)?.text ?: ShadowToast.getTextOfLatestToast())?.toString()
    }

    /** The body of the last request the stand-in received at [path]. */
    fun lastBody(path: String): String = server.requests().last { it.path == path }.body

    fun string(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().getString(id, *args)
}
