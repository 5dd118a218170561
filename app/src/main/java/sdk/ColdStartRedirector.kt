/*
 * Watches activity lifecycles to relaunch SplashActivity when the app returns to the foreground
 * after a long background stay. onActivityStopped records the elapsed-realtime moment the last
 * started activity stops. onActivityStarted compares against that moment when the first activity
 * starts again. The other callbacks do nothing.
 */
package sdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import com.norvivel.zysx.ui.splash.SplashActivity

/**
 * 冷启动重定向器
 * 当用户回到应用且后台时间超过阈值，重新跳转 SplashActivity
 */
class ColdStartRedirector : Application.ActivityLifecycleCallbacks {

    /**
     * Started but not yet stopped activities; 0 means the app is in the background.
     */
    var activityCount = 0
    var stopTimeMillis = 0L

    companion object {}

    override fun onActivityStarted(activity: Activity) {
        // Post-increment compares the old count, so only the 0-to-1 transition runs the check. For
        // example, a stop at 1,000,000 ms and a restart at 1,200,000 ms give 200,000 ms, which
        // redirects.
        if (activityCount++ == 0) {
            val duration = SystemClock.elapsedRealtime() - stopTimeMillis
            // Threshold is 3 * 60 * 1000 = 180000 ms (three minutes). elapsedRealtime includes deep
            // sleep. A zero stopTimeMillis means the app has never been backgrounded, so the first
            // launch is skipped.
            val needColdStart = duration >= 3 * 60 * 1000 && stopTimeMillis > 0L
            // No redirect when the starting activity is already the splash, so it does not launch
            // another splash.
            if (needColdStart && activity !is SplashActivity) {
                val intent = Intent(activity, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                activity.startActivity(intent)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--activityCount == 0) {
            stopTimeMillis = SystemClock.elapsedRealtime()
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
