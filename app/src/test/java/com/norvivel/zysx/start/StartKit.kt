package com.norvivel.zysx.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The launcher's intent for the app, as the home screen starts it. */
fun launcherIntent(): Intent = RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! }

/** Answers the permission prompt [activity] shows: every permission allowed, or every one denied. */
fun answerPermissions(activity: Activity, allow: Boolean): Array<String> {
    val request = shadowOf(activity).lastRequestedPermission!!
    if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
    val results = IntArray(request.requestedPermissions.size) { if (allow) 0 else -1 }
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    return request.requestedPermissions
}

/** Lets [ms] pass on the main looper in (at most 20) steps, giving calls to the backend stand-in real time to answer. */
fun advance(ms: Long) {
    val step = maxOf(100, ms / 20)
    repeat(((ms + step - 1) / step).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        Thread.sleep(20)
    }
}

/** The screen the app started last (the permission prompts it starts are passed over), or null. */
fun nextScreen(): Intent? = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    .firstOrNull { it.component != null }

/** The text of the latest toast (the app's toasts carry their text in their own TextView). */
fun toast(): String? = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()
