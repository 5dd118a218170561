package com.norvivel.zysx.task

import com.norvivel.zysx.account.AccountKit
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.norvivel.zysx.Backend
import com.norvivel.zysx.Session
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.payments.PaymentsKit
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.BackendServer

/** What the task centre and data packet tests share: the screens the app starts, list rows, the stand-in's requests. */
object TaskKit {
    lateinit var server: BackendServer

    fun start() {
        server = Backend.start()
        Session.login()
    }

    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    /** The next screen the app started (permission prompts passed over), built and shown. */
    fun <A : Activity> nextScreen(type: Class<A>): A {
        var intent: Intent? = null
        idleUntil("${type.simpleName} to start", 20_000) {
            intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component != null }
            intent != null
        }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { controllers[it.get()] = it }.get()
    }

    /** The user comes back to [activity] (the screen above it closed). */
    fun resume(activity: Activity) {
        controllers.getValue(activity).pause().resume()
    }

    /** The Mine tab's service grid item at [position] tapped (3 task centre, 7 my data packets). */
    fun openService(position: Int) {
        val grid = AccountKit.mineTab().second.binding.recyclerView
        idleUntil("the service grid") { grid.findViewHolderForAdapterPosition(position) != null }
        tap(grid.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** The fragment of [type] the screen holds. */
    fun <F : Fragment> fragment(activity: FragmentActivity, type: Class<F>): F {
        lateinit var found: F
        idleUntil("${type.simpleName}") {
            val all = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            all.filterIsInstance(type).firstOrNull()?.also { found = it } != null
        }
        return found
    }

    /** The row at [position], scrolled to and laid out. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idleUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The user's tap on the row at [position] (or its view [id]), found after the pause before a tap: the list may
     *  still be replaced (a reload and the today-task update each set it), which binds its views anew. */
    fun tapRow(list: RecyclerView, position: Int, id: Int = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val row = row(list, position)
        assertTrue((if (id == 0) row else row.findViewById(id)).performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun requests(path: String) = server.requests().filter { it.path == path }
}
