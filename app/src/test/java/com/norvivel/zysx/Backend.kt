package com.norvivel.zysx

import com.norvivel.zysx.utils.SpUtils
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer

/**
 * The backend stand-in for tests: started once on port 443 of the loopback address the hosts file gives the app's
 * hosts, fresh state per call. Each test class runs in a JVM of its own (a fresh process); for a class's later tests
 * the call also renews what a fresh process would have anew.
 */
object Backend {
    private var server: BackendServer? = null

    fun start(): BackendServer {
        server?.let { freshProcess(); it.reset(); return it }
        return BackendServer.start(443).also { server = it }
    }

    private fun freshProcess() {
        // ARouter keeps the context of the class's first application (its init runs once per process).
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        // Subscribers of the earlier tests' activities.
        val bus = EventBus.getDefault()
        for (name in listOf("subscriptionsByEventType", "typesBySubscriber", "stickyEvents")) {
            (EventBus::class.java.getDeclaredField(name).apply { isAccessible = true }.get(bus) as MutableMap<*, *>).clear()
        }
        // The app's preferences object bound to the first application.
        SpUtils.prefs.edit().clear().commit()
    }
}
