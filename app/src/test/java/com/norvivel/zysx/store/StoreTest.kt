/*
 * Drives the store screens under Robolectric in the zh-rCN locale, with PaymentsKit's server
 * answering and recording the app's requests. Each test goes through store(): log in, grant
 * location, fix the device position, then tap the Mine tab's first grid row to reach
 * StoreActivity. From there nextScreen follows each navigation. The helpers feeds and names wait
 * for the list fragment and its adapter before reading rows, and onScreen looks inside popup
 * windows for menu entries. The first test checks the radius filter and the user's register path;
 * the second covers search, a merchant's own store detail, dialing and handing off to a map app.
 */
package com.norvivel.zysx.store

import com.norvivel.zysx.account.AccountKit
import android.Manifest
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.payments.PaymentsKit
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.payments.PaymentsKit.nextScreen
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.ui.store.StoreActivity
import com.norvivel.zysx.ui.store.StoreFeedsFragment
import com.norvivel.zysx.ui.store.detail.StoreDetailActivity
import com.norvivel.zysx.ui.store.map.StoreMapActivity
import com.norvivel.zysx.ui.store.register.StoreRegisterActivity
import com.norvivel.zysx.ui.store.search.StoreSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.host.ShadowAMapLocationClient

/** Nearby stores and store search, detail and map navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class StoreTest {
    /**
     * The Robolectric application: its shadow grants permissions and records started activities,
     * and its package manager is told which intents resolve.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** [mobile] logged in, on a device that allows location and stands a few hundred metres from the tea house. */
    private fun store(mobile: String): StoreActivity {
        // The login must come first, and permissions and location are set before the store screen
        // is reached, so the screen's first location lookup already has this fix.
        PaymentsKit.start(mobile)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // This longitude is what the first test later finds in the list request's query.
        ShadowAMapLocationClient.setDeviceLocation(AMapLocation("gps").apply { longitude = 116.4; latitude = 39.9 })
        val mine = AccountKit.mineTab().second
        // The !! fails the test at once if row 0 of the grid is not laid out yet.
        tap(mine.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        return nextScreen(StoreActivity::class.java)
    }

    private fun feeds(screen: androidx.fragment.app.FragmentActivity): StoreFeedsFragment {
        // Serves both StoreActivity and StoreSearchActivity; single() fails if the screen holds
        // more than one list fragment.
        idleUntil("the store list") { screen.supportFragmentManager.fragments.any { it is StoreFeedsFragment } }
        return screen.supportFragmentManager.fragments.filterIsInstance<StoreFeedsFragment>().single()
    }

    /** The names of the stores listed once [count] rows are in. */
    private fun names(feeds: StoreFeedsFragment, count: Int): List<String> {
        // Waiting for an exact size makes each call an assertion too, since a list that settles at
        // another size makes idleUntil time out.
        idleUntil("$count stores") { feeds.adapter.data.size == count }
        return feeds.adapter.data.map { it.name }
    }

    /** The view showing [text] in the windows on screen (the radius and map menus are popup windows of their own). */
    private fun onScreen(text: String): View {
        // WindowManagerGlobal's private mViews holds the root view of every window, popups
        // included, which the activity's own hierarchy does not reach.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val found = ArrayList<View>()
        roots.forEach { it.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT) }
        // The last shown match wins, so hidden views with the same text are passed over; if no
        // match is shown, last throws.
        return found.last { it.isShown }
    }

    @Test
    fun nearbyStoresByRadiusAndMovingIn() {
        val store = store(Session.USER)
        val feeds = feeds(store)
        assertEquals(listOf("老街茶馆", "小王便利店", "海边咖啡"), names(feeds, 3))
        // Lets the rows bind before their text views are read.
        PaymentsKit.idle()
        val row = feeds.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("0.26km", row.findViewById<TextView>(R.id.tv_distance).text.toString())
        assertEquals("地址：北京市东城区前门大街12号", row.findViewById<TextView>(R.id.tv_location).text.toString())
        val server = PaymentsKit.server
        // query maps a name to its list of values; single() checks that exactly one longitude was
        // sent.
        assertEquals("116.4", server.requests().last { it.path == "/api/experience-shops" }.query["longitude"]!!.single())

        // Each radius choice reloads the list: 5 km leaves one store, 10 km two, and the all
        // choice brings back all three.
        tap(store.binding.layoutAll)
        tap(onScreen(string(R.string.radius_5km)))
        assertEquals(listOf("老街茶馆"), names(feeds, 1))
        tap(store.binding.layoutAll)
        tap(onScreen(string(R.string.radius_10km)))
        // The result is dropped because the call only waits for two rows.
        names(feeds, 2)
        tap(store.binding.layoutAll)
        tap(onScreen(string(R.string.bill_all)))
        names(feeds, 3)

        // The user has no store yet: moving in is registering one.
        assertEquals(string(R.string.store_move_in_now), store.binding.tvMoveInNow.text.toString())
        tap(store.binding.tvMoveInNow)
        nextScreen(StoreRegisterActivity::class.java)
    }

    @Test
    fun searchDetailAndMapNavigation() {
        val store = store(Session.MERCHANT)
        tap(store.binding.tvSearch)
        val search = nextScreen(StoreSearchActivity::class.java)
        val found = feeds(search)
        // Before any query, the search screen lists the same three stores.
        names(found, 3)
        search.binding.etName.setText("茶")
        // onEditorAction with IME_ACTION_SEARCH runs the query as the keyboard's search key would.
        search.binding.etName.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("老街茶馆"), names(found, 1))

        // The merchant manages his own store: its detail.
        idleUntil("the store known") { store.binding.tvMoveInNow.text == string(R.string.store_manager) }
        tap(store.binding.tvMoveInNow)
        val detail = nextScreen(StoreDetailActivity::class.java)
        idleUntil("the detail") { detail.binding.tvName.text == "小王便利店" }
        with(detail.binding) {
            assertEquals("地址：北京市朝阳区建国路88号", tvDetailAddress.text.toString())
            assertEquals("5分", tvScore.text.toString())
            assertEquals(1, recyclerView.adapter!!.itemCount)
        }
        tap(detail.binding.tvPhone)
        // The tel: URI carries the store's phone number, read from the intent the detail activity
        // started.
        assertEquals(Uri.parse("tel:13900000000"), shadowOf(detail).nextStartedActivity.data)

        tap(detail.binding.tvNavigate)
        val map = nextScreen(StoreMapActivity::class.java)
        assertEquals("北京市朝阳区建国路88号", map.binding.tvAddress.text.toString())
        // No map app installed: the user is told so.
        tap(map.binding.ivLocation)
        tap(onScreen(string(R.string.map_amap)))
        assertEquals(string(R.string.customer_amap), lastToast())
        // With Baidu Maps installed, it navigates there.
        val route = "baidumap://map/direction?destination=39.9087,116.4601&coord_type=bd09ll&mode=driving"
        val baidu = Intent(Intent.ACTION_VIEW, Uri.parse(route))
        shadowOf(app.packageManager).addResolveInfoForIntent(baidu, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.baidu.BaiduMap"; name = "Nav" }
        })
        tap(map.binding.ivLocation)
        tap(onScreen(string(R.string.map_baidu)))
        // Read from the application's shadow, where this launch is recorded.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(route, started.dataString)
    }
}
