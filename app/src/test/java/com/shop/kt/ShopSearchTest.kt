/*
 * Drives goods search as the app reaches it, from the shop tab's search bar, through keyword and
 * link searches, sorting, history and platform authorization. openSearch starts the SDK, hosts the
 * shop tab, taps its search bar, empties the process-wide history and builds SearchActivity from
 * the routed intent, keeping its controller for lifecycle steps. Results are read from the
 * HomeFeedFragment of each platform tab, and requests are checked through the record of the
 * searchList path that ShopSdkKit keeps. Sign-in state decides whether an unauthorized platform
 * tab raises a host login event or an authorization dialog.
 */
package com.shop.kt

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.shop.kt.ui.search.SearchActivity
import kt.search.HomeFeedFragment
import kt.search.SearchTabsFragment
import app.toast.SearchHistory
import kt.dialog.CancelSureDialog
import kt.dialog.GoodsAuthDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Goods search from the shop tab's search bar: search, history, platform authorization. */
@RunWith(RobolectricTestRunner::class)
class ShopSearchTest {
    /**
     * Requests to this path can go to more than one host, so some checks also filter on the host.
     */
    private val searchList = "/kt-sdk-mall/shopGoods/searchList"

    /**
     * Depth-first over nested fragment managers, since the feeds live inside the tabs fragment.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Kept so a test can take the screen through stop and restart.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<SearchActivity>

    /** The app's way there: the shop tab, then a tap on its search bar. */
    private fun openSearch(userId: String? = null): SearchActivity {
        // userId null starts a signed-out session.
        ShopSdkKit.start(userId, firstInstall = false)
        ShopScreens.standIn("/kt/web")
        val (_, shop) = ShopScreens.host(KtFragment())
        ShopSdkKit.idleUntil("the shop tab") { shop.view?.findViewById<View>(R.id.layout_search) != null }
        shop.requireView().findViewById<View>(R.id.layout_search).performClick()
        val intent = ShopScreens.nextScreen("/kt/searchGoods")
        // The history's in-memory copy lives as long as the process.
        SearchHistory.instance.properties = hashMapOf()
        controller = Robolectric.buildActivity(SearchActivity::class.java, intent).setup()
        val search = controller.get()
        // The screen is ready only once its history fragment has been added.
        ShopSdkKit.idleUntil("the search tabs") { search.searchHistoryFragment.isAdded }
        return search
    }

    private fun SearchActivity.submit(keyword: String) {
        findViewById<EditText>(R.id.et_name).setText(keyword)
        findViewById<View>(R.id.tv_search).performClick()
    }

    /**
     * Matches a feed by its index argument; first throws until that tab's page exists.
     */
    private fun SearchActivity.feed(index: Int): HomeFeedFragment =
        supportFragmentManager.all().filterIsInstance<HomeFeedFragment>().first { it.arguments!!.getInt("index") == index }

    private fun SearchActivity.tabs() = supportFragmentManager.all().filterIsInstance<SearchTabsFragment>().single()

    /**
     * Every child of the history layout is cast to TextView; any other child would fail the cast.
     */
    private fun SearchActivity.history(): List<TextView> {
        val list = findViewById<android.view.ViewGroup>(R.id.layout_search_history)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun aKeywordIsSearchedOnTheFirstPlatformTabAndShowsItsGoods() {
        val search = openSearch()
        // The spaces around the keyword are trimmed before the request, as its keyword parameter
        // shows.
        search.submit(" 洗衣液 ")

        ShopSdkKit.idleUntil("the results") { search.feed(0).adapter.data.isNotEmpty() }
        val tabs = search.supportFragmentManager.all().filterIsInstance<SearchTabsFragment>().single()
        // Tab order is pdd, tb, jd, so index 0 searches type=pdd.
        assertEquals(listOf("拼多多", "淘宝", "京东"), tabs.tabChannels.map { it.channelName })
        val request = ShopSdkKit.requests(searchList).last()
        assertEquals("api.example", request.host)
        assertEquals("洗衣液", request.q("keyword"))
        assertEquals("pdd", request.q("type"))
        assertEquals("recommend", request.q("sortType"))
        assertEquals(listOf("g1004"), search.feed(0).adapter.data.map { it.goodsId })
        // A search hides the history.
        assertEquals(View.GONE, search.findViewById<View>(R.id.layout_search_history_container).visibility)

        search.feed(0).recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The goods id and platform type end up in the preview URL passed to the web screen.
        assertEquals("https://app-saas.vendor.example/preview/mall/g1004?type=pdd",
            ShopScreens.nextScreen("/kt/web").getStringExtra("url"))
    }

    @Test
    fun anEmptyKeywordIsRefusedAndALinkPicksItsPlatformTabWithItsSortButtons() {
        val search = openSearch()
        search.submit("   ")
        assertEquals(search.getString(R.string.kt_hint_input_goods_name), ShopSdkKit.lastToast())
        // Gives a wrongly sent request time to arrive before checking that none did.
        ShopSdkKit.settle(300)
        assertTrue(ShopSdkKit.requests(searchList).none { it.host == "api.example" })

        // A jd.com link: the 京东 tab is chosen and searched; its config shows only two sort buttons.
        search.submit("https://item.jd.com/100.html 护眼")
        ShopSdkKit.idleUntil("the jd search") { ShopSdkKit.requests(searchList).any { it.q("type") == "jd" } }
        // Index 2 is the 京东 tab, chosen from the link's domain.
        assertEquals(2, search.tabs().currentIndex)
        val jd = search.feed(2)
        // The empty layout gains a child only once the search has finished with no goods.
        ShopSdkKit.idleUntil("the jd result") { jd.adapter.emptyLayout?.childCount ?: 0 > 0 }
        assertEquals(search.getString(R.string.kt_no_result),
            jd.adapter.emptyLayout!!.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        val view = jd.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_recommend).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_charge).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_sale_num).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_price).visibility)

        // The 淘宝 tab sorts by price, ascending then descending.
        search.tabs().selectTab(1)
        search.submit("包")
        val tb = search.feed(1)
        ShopSdkKit.idleUntil("the tb page") { ShopSdkKit.requests(searchList).any { it.q("type") == "tb" && it.q("keyword") == "包" } }
        // The first tap sorts by price ascending, the second flips it to descending.
        tb.requireView().findViewById<View>(R.id.layout_price).performClick()
        ShopSdkKit.idleUntil("by price") { ShopSdkKit.requests(searchList).last().q("sortDesc") == "asc" }
        tb.requireView().findViewById<View>(R.id.layout_price).performClick()
        ShopSdkKit.idleUntil("by price, descending") { ShopSdkKit.requests(searchList).last().q("sortDesc") == "desc" }
        assertEquals("price", ShopSdkKit.requests(searchList).last().q("sortType"))
    }

    @Test
    fun theHistoryKeepsTheNewestTenOnceEachAndATapSearchesAgain() {
        val search = openSearch()
        // Newest first after these: the long keyword, 关键词5 (moved up, not added twice), then 11,
        // 10, 9, 8, 7, 6, 4, 3; 2 and 1 fall off the limit of ten.
        for (i in 1..11) search.submit("关键词$i")
        search.submit("关键词5")
        search.submit("一二三四五六七八九十一二三四五")
        ShopSdkKit.settle(200)

        // Back shows the history first.
        search.onBackPressed()
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.layout_search_history_container).visibility)
        assertFalse(search.isFinishing)
        val labels = search.history()
        assertEquals(10, labels.size)
        // The 15-character label is cut to its first 13 characters plus "...".
        assertEquals("一二三四五六七八九十一二三...", labels[0].text.toString())
        assertEquals(listOf("关键词5", "关键词11", "关键词10"), labels.drop(1).take(3).map { it.text.toString() })
        assertFalse(labels.any { it.text.toString() == "关键词1" })

        // A tap puts the full keyword, not the cut label, into the box and searches it again.
        labels[0].performClick()
        assertEquals("一二三四五六七八九十一二三四五", search.findViewById<EditText>(R.id.et_name).text.toString())
        ShopSdkKit.idleUntil("the search again") { ShopSdkKit.requests(searchList).last().q("keyword") == "一二三四五六七八九十一二三四五" }

        // The bin asks first, then clears the history.
        search.onBackPressed()
        search.findViewById<View>(R.id.iv_delete_history).performClick()
        ShopSdkKit.settle(200)
        val dialog = search.supportFragmentManager.fragments.filterIsInstance<CancelSureDialog>().single()
        dialog.requireView().findViewById<View>(R.id.tv_sure).performClick()
        ShopSdkKit.settle(200)
        assertTrue(search.history().isEmpty())
        assertEquals(View.GONE, search.findViewById<View>(R.id.layout_search_history).visibility)
        // Both the shown labels and the stored history are emptied.
        assertTrue(SearchHistory.instance.getHistory().isEmpty())
        // With the history showing, back leaves.
        search.onBackPressed()
        assertTrue(search.isFinishing)
    }

    @Test
    fun anUnauthorizedPlatformAsksASignedOutUserToSignIn() {
        val search = openSearch()
        search.submit("包")
        // tb is not authorized; for a signed-out user switching to it sends the host a login event
        // with an empty userId, not an authorization request.
        search.tabs().selectTab(1)
        ShopSdkKit.idleUntil("the login event") { ShopSdkKit.hostEvents.isNotEmpty() }
        val (event, data) = ShopSdkKit.hostEvents.single()
        assertEquals("login_event", event)
        assertTrue(data.contains("\"userId\":\"\""))
        assertTrue(ShopSdkKit.requests("/kt-sdk-mall/conversionLink/threePartyAuthorization").isEmpty())
    }

    @Test
    fun aSignedInUserAuthorizesThePlatformThroughItsPageAndTheTabReloads() {
        val search = openSearch(userId = "10001")
        // The portal session lets the server treat the user as signed in, so the authorization
        // dialog appears instead of a login event.
        ShopSdkKit.portalLogin()
        search.submit("包")
        search.tabs().selectTab(1)
        ShopSdkKit.idleUntil("the authorization dialog") {
            search.supportFragmentManager.fragments.any { it is GoodsAuthDialog }
        }
        assertNull(ShopSdkKit.lastToast())
        val auth = search.supportFragmentManager.fragments.filterIsInstance<GoodsAuthDialog>().single()
        // The button text formats the platform's own name into kt_to_auth.
        assertEquals(search.getString(R.string.kt_to_auth, search.getString(R.string.kt_platform_tb)),
            auth.requireView().findViewById<TextView>(R.id.btn_auth).text.toString())
        auth.requireView().findViewById<View>(R.id.btn_auth).performClick()
        val url = ShopScreens.nextScreen("/kt/web").getStringExtra("url")!!
        assertTrue(url.contains("/kt-sdk-mall/auth/page?code="))

        // The user opens the page (which authorizes the platform) and comes back: the tab loads its goods.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().close()
        val before = ShopSdkKit.requests(searchList).size
        // Coming back to the screen goes through restart and resume, which makes the tab load its
        // goods again.
        controller.pause().stop().restart().start().resume()
        ShopSdkKit.idleUntil("the reload") { search.feed(1).adapter.data.isNotEmpty() }
        assertTrue(ShopSdkKit.requests(searchList).size > before)
        assertEquals(listOf("g1011"), search.feed(1).adapter.data.map { it.goodsId })
    }
}
