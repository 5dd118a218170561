package com.norvivel.zysx.assets

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.norvivel.zysx.R
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.dialog.PasswordDialog
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.norvivel.zysx.account.AccountKit.idleUntil

/** The asset screens as the program opens them: the next routed screen, list rows, the password dialog. */
object AssetsKit {
    /** The next screen the program started (ARouter starts it from a worker thread's hand-off): checks its class, then starts it. */
    inline fun <reified A : Activity> next(): A = A::class.java.cast(start(nextIntent(A::class.java)))

    fun nextIntent(cls: Class<*>): Intent {
        var intent: Intent? = null
        // Permission prompts (no component) are passed over.
        idleUntil { intent != null || shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component != null }?.also { intent = it } != null }
        assertEquals(cls.name, intent!!.component!!.className)
        return intent!!
    }

    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** The next screen, routed at [path] (a stand-in where that screen is not in the build). */
    fun routed(path: String): Intent =
        nextIntent(ARouter.getInstance().build(path).also { LogisticsCenter.completion(it) }.destination)

    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().also { controllers[it.get()] = it }.get()

    /** The user leaves [screens] with back, last first. */
    fun back(vararg screens: Activity) = screens.reversed().forEach { controllers.remove(it)!!.pause().stop().destroy() }

    /** The list of the feeds fragment the activity holds, once it shows at least [min] rows. */
    fun list(activity: FragmentActivity, min: Int = 1): FeedsFragment<*, *> {
        val feeds = activity.supportFragmentManager.fragments.filterIsInstance<FeedsFragment<*, *>>().single()
        idleUntil { feeds.isAdded && feeds.view != null && feeds.adapter.data.size >= min }
        return feeds
    }

    /** The laid-out row at [position] of the list. */
    fun row(feeds: FeedsFragment<*, *>, position: Int): View {
        val rv: RecyclerView = feeds.recyclerView
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 5000)
        return rv.findViewHolderForAdapterPosition(position + feeds.adapter.headerLayoutCount)!!.itemView
    }

    fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    /** Answers the trade password dialog the screen opened. */
    fun enterTradePassword(activity: FragmentActivity, password: String) {
        var dialog: PasswordDialog? = null
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("PasswordDialog") as PasswordDialog?)?.also { dialog = it }?.view != null }
        dialog!!.binding.etPassword.setText(password)
        dialog!!.binding.tvSure.performClick()
    }
}
