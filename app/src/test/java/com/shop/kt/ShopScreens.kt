package com.shop.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Hosts SDK fragments the way the app does (a page of its own activity) and checks where the SDK navigates.
 */
object ShopScreens {
    /** The host's activity: the app theme and one container. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.norvivel.zysx.R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    /** Stands for an SDK screen that is not in the build yet. */
    class NotYetBuilt : Activity()

    private const val CONTAINER = 0x7f7f0001

    fun <F : Fragment> host(fragment: F): Pair<ActivityController<Host>, F> {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
        return controller to fragment
    }

    /** Routes [paths] whose screens are not built yet to [NotYetBuilt], so the SDK's navigation can be seen. */
    fun standIn(vararg paths: String) {
        for (path in paths) {
            try {
                LogisticsCenter.completion(ARouter.getInstance().build(path))
            } catch (e: NoRouteFoundException) {
                ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
                    atlas[path] = RouteMeta.build(RouteType.ACTIVITY, NotYetBuilt::class.java, path,
                        path.split("/")[1], null, -1, Int.MIN_VALUE)
                })
            }
        }
    }

    /** The next screen the app started: checks it is the one routed at [path] and returns its intent. */
    fun nextScreen(path: String): Intent {
        // ARouter runs its interceptors on a worker thread, then starts the screen on the main thread.
        var intent: Intent? = null
        ShopSdkKit.idleUntil("the screen at $path") {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        val postcard = ARouter.getInstance().build(path)
        LogisticsCenter.completion(postcard)
        assertEquals(postcard.destination.name, intent!!.component!!.className)
        return intent!!
    }
}
