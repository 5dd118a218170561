/*
 * Drives the SDK's goods web page under Robolectric and checks what the page's script can read and
 * do. openGoodsPage starts the SDK kit, hosts the shop fragment and waits for a resumed feed that
 * has data. It then clicks the feed's first item and builds WebActivity from the screen intent
 * that click produced. Each test reaches the page's single WebFragment2 through page() and invokes
 * bridge methods with call(). It checks the JSON replies and the views, EventBus events,
 * next-screen intents and host events those calls leave behind.
 */
package com.shop.kt

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.model.EventBean
import app.model.JSSwitchTabBean
import com.shop.kt.ui.web.WebActivity
import kt.home2.HomeFeedsFragment
import kt.web.WebFragment2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The SDK's web page opened from a goods item of the shop tab, and its H5 bridges. */
@RunWith(RobolectricTestRunner::class)
class ShopWebTest {
    /**
     * Walks depth first, listing each fragment and then every fragment under its child manager, so
     * a HomeFeedsFragment nested at any depth under the shop fragment is found.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * The order matters: the feed must hold data before the click, or
     * findViewHolderForAdapterPosition(0) returns null and the !! throws.
     */
    private fun openGoodsPage(): WebActivity {
        ShopSdkKit.start(userId = "10001", firstInstall = false)
        val (_, shop) = ShopScreens.host(KtFragment())
        ShopSdkKit.idleUntil("the goods feed") {
            // Both conditions are needed, since a feed can exist unresumed or resumed but still
            // empty while its request is in flight.
            shop.childFragmentManager.all().filterIsInstance<HomeFeedsFragment>().any { it.isResumed && it.adapter.data.isNotEmpty() }
        }
        // Only a resumed feed is taken, so when several feeds exist the click lands on the one on
        // screen.
        val feed = shop.childFragmentManager.all().filterIsInstance<HomeFeedsFragment>().first { it.isResumed }
        // The click does not start the page itself; it queues a screen for "/kt/web", which the
        // next line turns into a running WebActivity.
        feed.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return Robolectric.buildActivity(WebActivity::class.java, ShopScreens.nextScreen("/kt/web")).setup().get()
    }

    /**
     * single() throws if the activity holds no WebFragment2 or more than one.
     */
    private fun WebActivity.page() = supportFragmentManager.fragments.filterIsInstance<WebFragment2>().single()

    /** What the page's script gets calling [method] with [data] through DSBridge. */
    private fun WebFragment2.call(method: String, data: Any? = null): JSONObject =
        JSONObject(webView.Bridge().call(method, JSONObject().put("data", data ?: JSONObject.NULL).toString()))

    /**
     * Collects every EventBean posted while registered; the test registers it just before the call
     * whose event it checks.
     */
    class Received {
        val events = mutableListOf<EventBean>()

        @Subscribe
        fun on(event: EventBean) {
            events += event
        }
    }

    @Test
    fun aGoodsItemOpensItsPageWhoseScriptReadsTheSdkAndDrivesTheScreen() {
        val web = openGoodsPage()
        val page = web.page()
        // The shadow WebView records the URL the fragment loaded, which is derived from the
        // clicked item.
        assertEquals("https://shop.example/preview/mall/g1001?type=tb", shadowOf(page.webView).lastLoadedUrl)
        assertTrue(page.webView.settings.userAgentString.endsWith("com.ketui.sdk"))
        // The title's parent is the bar that nav.showNavBar toggles, so visibility is read there
        // rather than on the text view.
        val title = web.findViewById<View>(R.id.tv_title).parent as View
        assertEquals(View.VISIBLE, title.visibility)

        // Information calls.
        assertEquals("10001", page.call("getUserId").getString("data"))
        // get() returns Any, so the reply is compared with true instead of read with getBoolean.
        assertTrue(page.call("isLogin").get("data") == true)
        assertEquals("YOUR_WECHAT_APP_ID", page.call("getWxAppId").getString("data"))
        assertTrue(page.call("getToken").getString("data").isNotEmpty())
        // A method name the bridge does not know answers with code -1 rather than throwing.
        assertEquals(-1, page.call("nosuch").getInt("code"))

        // Actions.
        page.call("nav.showNavBar", false)
        // Passing false to nav.showNavBar hides the bar's whole parent view.
        assertEquals(View.GONE, title.visibility)
        // Registered before nav.goodsDetail so the event that call posts is captured.
        val received = Received().also { EventBus.getDefault().register(it) }
        page.call("nav.goodsDetail", JSONObject().put("tabId", "sale").toString())
        // The event with code 3 carries a JSSwitchTabBean whose tabId is copied from the JSON
        // argument.
        assertEquals("sale", (received.events.single { it.code == 3 }.data as JSSwitchTabBean).tabId)
        page.call("nav.openNewGoodsDetailPage", JSONObject().put("goodsId", "g1002").put("type", "tb").toString())
        // The new page's URL is built from goodsId and type, for example g1002 and tb giving
        // ".../preview/mall/g1002?type=tb".
        assertEquals("https://app-saas.mall.example/preview/mall/g1002?type=tb", ShopScreens.nextScreen("/kt/web").getStringExtra("url"))
        page.call("nav.onEvent", JSONObject().put("event", "login_event").put("param", "{}"))
        // nav.onEvent forwards the event name and param to the host as a pair.
        assertEquals("login_event" to "{}", ShopSdkKit.hostEvents.last())
        // This environment reports no such app installed.
        assertFalse(page.call("nav.isTbInstalled").getBoolean("data"))

        // A script alert shows as a dialog.
        page.webView.webChromeClient!!.onJsAlert(page.webView, "", "你好", null)
        // A script alert with a null result still opens an AlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)

        // nav.finish closes the hosting activity.
        page.call("nav.finish")
        assertTrue(web.isFinishing)
    }

    @Test
    fun aPageShowsItsPhotosWhichPageAndSaveToTheGallery() {
        val web = openGoodsPage()
        // index is zero based, so 1 points at the second of the three photos.
        val photos = JSONObject().put("index", 1).put("list", org.json.JSONArray()
            .put("https://cdn.mall-sdk.example/img/g1001.png").put("https://cdn.mall-sdk.example/img/g1002.png")
            .put("https://cdn.mall-sdk.example/img/g1003.png"))
        web.page().call("nav.showPhotos", photos.toString())
        // The preview is built from the intent nav.showPhotos queued for "/kt/picturePreview".
        val preview = Robolectric.buildActivity(com.shop.kt.ui.preview.PicturePreviewActivity::class.java,
            ShopScreens.nextScreen("/kt/picturePreview")).setup().get()
        val counter = preview.findViewById<android.widget.TextView>(R.id.tv_index)
        // The counter shows index + 1 over the list size: 1 + 1 = 2 of 3.
        assertEquals("2/3", counter.text.toString())
        // Moving to the last page needs the settle below before the page callback updates the
        // counter.
        preview.viewPager2.currentItem = 2
        ShopSdkKit.settle(100)
        assertEquals("3/3", counter.text.toString())

        // The storage permission is granted up front, so saving proceeds without a prompt.
        shadowOf(preview.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        preview.findViewById<View>(R.id.tv_save_pic).performClick()
        // The save ends with the success toast, which is polled because the download runs off the
        // main thread.
        ShopSdkKit.idleUntil("the save") { ShopSdkKit.lastToast() == preview.getString(R.string.kt_save_image_success) }
        // The image saved is the current page's: item 2, g1003.
        assertTrue(ShopSdkKit.requests("/img/g1003.png").isNotEmpty())
        preview.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(preview.isFinishing)
    }

    @Test
    fun aPageWithoutAddressClosesAndTheUrlFlagsHideTheTitleAndProgress() {
        // No userId here, unlike openGoodsPage.
        ShopSdkKit.start(firstInstall = false)
        // An intent without a "url" extra makes WebActivity finish at once.
        val empty = Robolectric.buildActivity(WebActivity::class.java,
            android.content.Intent(KtSdk.getInstance().context, WebActivity::class.java)).setup().get()
        assertTrue(empty.isFinishing)

        val intent = android.content.Intent(KtSdk.getInstance().context, WebActivity::class.java)
            .putExtra("url", "https://shop.example/help?hideTitle=true&hideProgress=true")
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertFalse(web.isFinishing)
        // hideTitle=true in the URL's query hides the title bar.
        assertEquals(View.GONE, (web.findViewById<View>(R.id.tv_title).parent as View).visibility)
        // The fragment root's second child is the view that hideProgress=true hides.
        assertTrue(web.page().requireView().let { v ->
            (v as android.view.ViewGroup).getChildAt(1).visibility == View.GONE
        })
    }
}
