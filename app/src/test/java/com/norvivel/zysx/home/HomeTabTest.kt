/*
 * Tests the home tab's two channels and the reward for reading an article. When an article is
 * opened, the app checks the reading quota, fills a countdown ring, posts a reading record after
 * 10 s, and claims the reward through the red pack. The looper's clock is advanced to simulate
 * reading time, and the stub's request log is counted. The tests also cover the cases that show no
 * countdown: logged out, a picture set, an article already rewarded, and a used-up quota.
 */
package com.norvivel.zysx.home

import android.view.View
import android.widget.TextView
import com.mob.newssdk.NewsPortalFragment
import com.norvivel.zysx.MainTabs
import com.norvivel.zysx.MainTabs.advance
import com.norvivel.zysx.MainTabs.count
import com.norvivel.zysx.MainTabs.server
import com.norvivel.zysx.MainTabs.waitFor
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.ui.home.HomeFragment
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.widget.DonutProgress
import com.norvivel.zysx.widget.NewsCountdownView
import com.shop.kt.KtFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home tab's news and shop channels; earning by reading an article (countdown, record, red pack). */
@RunWith(RobolectricTestRunner::class)
// HomeFragment's clock (System.currentTimeMillis) is the looper's, so the record's window spans the 10 s read.
@Config(qualifiers = "zh-rCN", instrumentedPackages = ["com.norvivel.zysx.ui.home"])
class HomeTabTest {
    @Before
    fun setUp() {
        // Each test starts from new tabs, and the tests that need a user log in themselves.
        MainTabs.start(null)
    }

    private fun records() = count("POST", "/api/tasks/short-article-records")

    /**
     * Claims are counted apart from records by the trailing slash in their path.
     */
    private fun claims() = count("POST", "/api/tasks/short-article-records/")

    private fun portal(main: MainActivity) = MainTabs.find<NewsPortalFragment>(main)

    /** The countdown view the news SDK shows on the open article page, if any. */
    private fun countdown(main: MainActivity): NewsCountdownView? {
        // A depth-first search of the page's views that returns the first countdown it finds.
        fun find(v: View): NewsCountdownView? = v as? NewsCountdownView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(portal(main).requireView())
    }

    /**
     * The ring's filled fraction, from 0 to 1.
     */
    private fun ring(view: NewsCountdownView) = view.findViewById<DonutProgress>(R.id.progress).let { it.progress / it.max }

    @Test
    fun homeShowsTheNewsPortalAndTheShopChannel() {
        val main = MainTabs.open()
        val home = MainTabs.find<HomeFragment>(main)
        val names = (0 until home.tabLayout.tabCount).map {
            home.tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTabName).text.toString()
        }
        assertEquals(listOf("推荐", "商城"), names)
        // Swiping between the channels is turned off, so only a tap changes the page.
        assertFalse(home.viewPager2.isUserInputEnabled)
        assertEquals("资讯 News 1", MainTabs.texts(portal(main).requireView()).first())

        MainTabs.tap(home.tabLayout.getTabAt(1)!!.view)
        advance(500)
        assertEquals(1, home.viewPager2.currentItem)
        val shop = MainTabs.find<KtFragment>(main)
        assertTrue(shop.isResumed && shop.requireView().isShown)
        // Moving to the shop channel pauses the news portal.
        assertFalse(portal(main).isResumed)

        main.switchNewsTab()
        advance(100)
        assertEquals(0, home.viewPager2.currentItem)
        assertTrue(portal(main).isResumed)
    }

    @Test
    fun readingAnArticleTenSecondsRecordsItAndTheRedPackClaimsTheReward() {
        Session.login()
        val main = MainTabs.open()
        portal(main).open(portal(main).items[0])
        val view = countdown(main)!!
        // Opening the article checks the quota once before the countdown starts.
        waitFor("the quota check") { count("GET", "/api/tasks/all-remaining") == 1 }
        advance(9_000)
        assertEquals(0, records())
        // 9 of the 10 seconds fill 0.9 of the ring, and no record is posted before the read is
        // complete.
        assertEquals(0.9f, ring(view), 0.02f)
        advance(1_100)
        waitFor("the reading record") { MainTabs.find<HomeFragment>(main).dataId?.isNotEmpty() == true }
        val record = JSONObject(server.requests().last { it.path == "/api/tasks/short-article-records" }.body)
        // The record's window, end minus start, spans about the 10 s read.
        assertEquals(10.0, (record.getLong("end") - record.getLong("start")).toDouble(), 1.0)

        view.findViewById<View>(R.id.iv_red_pack).performClick()
        waitFor("the claim") { claims() == 1 }
        advance(100)
        // A successful claim fills the ring.
        assertEquals(1f, ring(view), 0.01f)
        val paid = MainTabs.api("/api/tasks/records?task_type=4&page=1").getJSONArray("data").getJSONObject(0)
        assertEquals(3, paid.getInt("status"))

        // The same article again: it was rewarded, so no quota check and no countdown.
        portal(main).close()
        portal(main).open(portal(main).items[0])
        advance(11_000)
        assertEquals(1, count("GET", "/api/tasks/all-remaining"))
        // An article that was already rewarded leaves the ring empty.
        assertEquals(0f, ring(countdown(main)!!), 0.01f)
    }

    @Test
    fun noCountdownLoggedOutOrOffArticlesOrOnceTheQuotaIsUsedAndARefusedRecordEmptiesTheRing() {
        val main = MainTabs.open()
        portal(main).open(portal(main).items[0])
        advance(11_000)
        // Without a login, no quota check is made.
        assertEquals(0, count("GET", "/api/tasks/all-remaining"))

        Session.login()
        portal(main).open(portal(main).items[4]) // a picture set
        advance(11_000)
        assertEquals(0, count("GET", "/api/tasks/all-remaining"))

        // Nine reads are recorded through the stub. The tenth is recorded during the read below,
        // so this read's own record is refused, which makes 11 records in all.
        repeat(9) { MainTabs.recordTask("short-article") }
        portal(main).open(portal(main).items[1])
        waitFor("the quota check") { count("GET", "/api/tasks/all-remaining") == 1 }
        advance(5_000)
        MainTabs.recordTask("short-article") // the last one of the day, read elsewhere meanwhile
        advance(5_100)
        waitFor("the refused record to empty the ring") { ring(countdown(main)!!) == 0f }
        assertEquals(11, records())
        countdown(main)!!.findViewById<View>(R.id.iv_red_pack).performClick()
        advance(500)
        // An empty ring claims nothing.
        assertEquals(0, claims())

        portal(main).open(portal(main).items[3])
        waitFor("the quota check") { count("GET", "/api/tasks/all-remaining") == 2 }
        advance(11_000)
        // With the quota used up, the check is made but no new record is posted.
        assertEquals(11, records())
        assertEquals(0f, ring(countdown(main)!!), 0.01f)
    }
}
