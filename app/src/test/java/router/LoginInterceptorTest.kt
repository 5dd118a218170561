/*
 * Checks the login gate in front of Router calls under Robolectric. standIn registers a route only
 * when ARouter cannot resolve the path. Session.logout and Session.login set the signed-in state
 * before each Router call. startedWithin then collects every activity started within the wait, and
 * screenAt resolves the class name a route should open. Each check expects exactly one started
 * screen, which is login while signed out and the target once signed in.
 */
package router

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.norvivel.zysx.Backend
import com.norvivel.zysx.Session
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The login gate of the app's routes: LoginInterceptor (registered through kapt) in front of every Router call.
 */
@RunWith(RobolectricTestRunner::class)
class LoginInterceptorTest {

    /** Stand for the screens at these routes until they are in the build. */
    class ShareScreen : Activity()
    /**
     * An empty activity registered for "/app/setting" by standIn when the route cannot be
     * resolved.
     */
    class SettingScreen : Activity()
    /**
     * An empty activity registered for "/app/login" by standIn when the route cannot be resolved.
     */
    class LoginScreen : Activity()

    /**
     * completion throws NoRouteFoundException for an unknown path; only then is a route group
     * added that maps the path to screen, so a route that resolves is left alone.
     */
    private fun standIn(path: String, screen: Class<out Activity>) {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path))
        } catch (e: NoRouteFoundException) {
            ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
                atlas[path] = RouteMeta.build(RouteType.ACTIVITY, screen, path, "app", null, -1, Int.MIN_VALUE)
            })
        }
    }

    /** The screens started within [ms] (ARouter runs the interceptors on a worker thread). */
    private fun startedWithin(ms: Long = 1500): List<Intent> {
        // Holds every start seen during the wait.
        val started = mutableListOf<Intent>()
        val end = System.currentTimeMillis() + ms
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Always waits the full time rather than stopping at the first start, so a second,
        // unexpected screen also appears in the list.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // Drains all starts recorded so far on this turn.
            while (true) started += app.nextStartedActivity ?: break
            Thread.sleep(10)
        }
        return started
    }

    /**
     * Resolves the route as ARouter would, so the expected class name holds whether the route is
     * the app's or one that standIn added.
     */
    private fun screenAt(path: String): String {
        val postcard = ARouter.getInstance().build(path)
        LogisticsCenter.completion(postcard)
        return postcard.destination.name
    }

    @Test
    fun aProtectedScreenOpensOnlyForASignedInUserAndOffersLoginOtherwise() {
        // The backend is started before any routing.
        Backend.start()
        standIn("/app/share", ShareScreen::class.java)
        standIn("/app/login", LoginScreen::class.java)
        // Signed out before the first call.
        Session.logout()

        Router.toShare()
        // Signed out, only the login screen starts.
        assertEquals(listOf(screenAt("/app/login")), startedWithin().map { it.component!!.className })

        // After signing in, the same call reaches the share screen.
        Session.login()
        Router.toShare()
        assertEquals(listOf(screenAt("/app/share")), startedWithin().map { it.component!!.className })
    }

    @Test
    fun aLinkAskingForLoginOpensTheLoginScreenWhileSignedOut() {
        Backend.start()
        standIn("/app/setting", SettingScreen::class.java)
        standIn("/app/login", LoginScreen::class.java)
        Session.logout()

        // The checkLogin=true query makes this link pass through the gate.
        Router.toUri("zysx://app.portal.example/app/setting?checkLogin=true")
        assertEquals(listOf(screenAt("/app/login")), startedWithin().map { it.component!!.className })

        Session.login()
        Router.toUri("zysx://app.portal.example/app/setting?checkLogin=true")
        assertEquals(listOf(screenAt("/app/setting")), startedWithin().map { it.component!!.className })
        // Nothing more was queued after the setting screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
