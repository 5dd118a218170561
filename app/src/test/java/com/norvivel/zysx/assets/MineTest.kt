package com.norvivel.zysx.assets

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norvivel.zysx.Backend
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.assets.AssetsKit.routed
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.ui.mine.MineFragment
import com.norvivel.zysx.ui.qrcode.CustomCaptureActivity
import com.shop.kt.ShopScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.sdk.PushService
import router.Router
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN") // a device in the app's own language
class MineTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = Backend.start()
        Session.logout()
        // Any of these routes without a screen in the build opens a stand-in.
        ShopScreens.standIn("/app/login", "/app/web", "/app/pay", "/app/taskCenter")
    }

    /** The Mine tab, as the user opens it: Main (the /app/main route), then a tap on the last tab. */
    private fun openMine(): MineFragment {
        Router.toMain()
        val main = AssetsKit.next<MainActivity>()
        main.binding.tabLayout.getTabAt(4)!!.view.performClick()
        idleUntil { main.binding.viewPager2.currentItem == 4 }
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    private fun item(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Logged out, the login row; after login the user, the task centre's count, the bound push id and the cooperation grid. */
    @Test
    fun mineShowsTheUserAndItsGrids() {
        val mine = openMine()
        val b = mine.binding
        assertEquals(View.VISIBLE, b.layoutLogin.visibility)
        assertEquals(View.GONE, b.layoutUserInfo.visibility)
        b.layoutLogin.performClick()
        routed("/app/login")

        // The login event reloads the tab.
        Session.login()
        idleUntil { b.tvNickname.text.toString() == "种子用户" }
        assertEquals(View.GONE, b.layoutLogin.visibility)
        // The count rebinds the item (a changed item may get a new view): look it up each time.
        idleUntil { item(b.recyclerView, 3).findViewById<android.widget.TextView>(R.id.tv_count).text.toString() == "1" }
        idleUntil { server.requests().any { it.path == "/api/user/bind-push-id" } }
        assertTrue(server.requests().single { it.path == "/api/user/bind-push-id" }.body.contains(PushService.registrationId()))
        item(b.recyclerView, 3).performClick()
        routed("/app/taskCenter")
        // The header's entries and the rest of the service grid open their screens.
        val header = listOf(b.ivHeader to "/app/personCenter", b.tvNickname to "/app/modifyNickname", b.layoutActivity to "/app/web",
            b.ivShare to "/app/share", b.ivCollection to "/app/collection", b.ivSetting to "/app/setting")
        val grid = listOf(1 to "/app/securityCenter", 2 to "/app/authCenter", 4 to "/app/systemNotice", 5 to "/app/web",
            6 to "/app/personCenter", 7 to "/app/myDataPacket").map { (position, path) -> item(b.recyclerView, position) to path }
        for ((view, path) in header + grid) {
            view.performClick()
            routed(path)
        }
        // Pulling down reloads the user.
        val loads = server.requests().count { it.path == "/api/me" }
        b.layoutRefresh.autoRefresh()
        idleUntil { server.requests().count { it.path == "/api/me" } > loads }

        // Cooperation links 1 and 2 are open on host C, 4 is not.
        item(b.recyclerViewCooperation, 1).performClick()
        assertEquals("https://m2.sample-app.example/", routed("/app/web").getStringExtra("url"))
        item(b.recyclerViewCooperation, 3).performClick()
        idleUntil { lastToast() == string(R.string.coming_soon) }
    }

    /** Scanning and the store ask for login first; logged in, a scanned payment code opens the pay screen. */
    @Test
    fun scanNeedsLoginThenOpensThePayCode() {
        val mine = openMine()
        mine.binding.ivScan.performClick()
        routed("/app/login")
        // So does the store.
        item(mine.binding.recyclerView, 0).performClick()
        routed("/app/login")

        Session.login()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        mine.binding.ivScan.performClick()
        val scan = AssetsKit.nextIntent(CustomCaptureActivity::class.java)
        shadowOf(mine.requireActivity()).receiveResult(scan, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", "qqbl:key=ck10002c7d6e5f4a3b2&amount=5&currency=6&mark=tea"))
        val pay = routed("/app/pay")
        assertEquals("ck10002c7d6e5f4a3b2", pay.getStringExtra("key"))
    }
}
