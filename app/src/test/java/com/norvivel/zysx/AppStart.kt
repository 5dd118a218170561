package com.norvivel.zysx

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norvivel.zysx.ui.language.LanguageSelectActivity
import com.norvivel.zysx.ui.welcome.WelcomeActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The start (README "Start"): the backend stand-in, then the Application, then the launcher and each screen it moves to,
 * answering the permission prompts with "allow" and tapping on where a screen waits for the user. Each screen is
 * printed with its visible texts and saved as target/start/<n>-<Activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN", shadows = [AppStart.BackendFirst::class]) // a device in the app's own language
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /** The app starts with its backend already there: the stand-in comes up before App.onCreate sends its first calls. */
    @Implements(App::class)
    class BackendFirst : ShadowApplication() {
        @RealObject private lateinit var app: App

        @Implementation
        fun onCreate() {
            Backend.start()
            reflector(AppCreate::class.java, app).onCreate()
        }

        @ForType(App::class)
        interface AppCreate {
            @Direct fun onCreate()
        }
    }

    /** The view a first-time user taps to go on, on screens that wait for a tap. */
    private val next = mapOf(LanguageSelectActivity::class.java to R.id.btn_next, WelcomeActivity::class.java to R.id.tv_skip)

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val out = File("target/start").apply { mkdirs() }
        var step = 0
        while (intent != null && step < 10) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            shadowOf(activity).lastRequestedPermission?.let {
                shadowOf(app).grantPermissions(*it.requestedPermissions)
                activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size))
            }
            settle(2)
            show(++step, activity, out)
            settle(4)
            next[cls]?.let { activity.findViewById<View>(it).performClick() }
            // The last screen started (the permission prompts are started too: skipped).
            intent = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }
        }
    }

    /** Lets the given seconds pass on the main looper, giving background calls to the stand-in time to answer. */
    private fun settle(seconds: Int) = repeat(seconds * 4) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Thread.sleep(50)
    }

    private fun show(step: Int, activity: Activity, out: File) {
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        println("$step. ${activity.javaClass.name}: ${texts.joinToString(" | ")}")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$step-${activity.javaClass.simpleName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
