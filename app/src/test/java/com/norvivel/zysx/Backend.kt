package com.norvivel.zysx

import android.os.Looper
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.utils.SpUtils
import kt.network.ApiProvider
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/**
 * The backend stand-in for tests: started once on port 443 of the loopback address the hosts file gives the app's
 * hosts, fresh state per call. Each test class runs in a JVM of its own (a fresh process); for a class's later tests
 * the call also renews what a fresh process would have anew.
 */
object Backend {
    private var server: BackendServer? = null

    fun start(): BackendServer {
        server?.let { settle(); freshProcess(); it.reset(); return it }
        return BackendServer.start(443).also { server = it }
    }

    /**
     * Calls an earlier test left in flight (the app's and the shop SDK's) end against the old state, and their results
     * reach the main thread now:
     * a call answered by the fresh state would get a 401, which logs the next test's user out.
     */
    private fun settle() {
        val shop = ApiProvider::class.java.getDeclaredField("baseClient\$delegate").apply { isAccessible = true }
            .get(ApiProvider) as Lazy<*>
        val clients = listOfNotNull(ApiManager.getOkHttpClient(), shop.takeIf { it.isInitialized() }?.value as OkHttpClient?)
        val end = System.currentTimeMillis() + 10_000
        while (clients.any { it.dispatcher.runningCallsCount() > 0 } && System.currentTimeMillis() < end) Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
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
        // What those late results started (the shop SDK's "login_event" opens the login page) is not the next test's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // The app's preferences object bound to the first application.
        SpUtils.prefs.edit().clear().commit()
    }
}
