/*
 * Hosts KtFragment through ShopScreens and checks the shop tab. It covers the channel tabs and
 * pull to refresh, the search and rebate entries, the banners and function areas driven by
 * configs, each channel's top tabs, the goods type sheet, cursor paging and price sorting of the
 * feed, and the error view that retries. openShopTab starts the SDK signed out and waits until the
 * first feed holds goods, so every test begins on a loaded home. Fragments are looked up anywhere
 * in the tree, and find returns the resumed one of a type, which is the page on screen.
 */
package com.shop.kt

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.toast.ReportSettings
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import header.RefreshHeaderView
import kt.dialog.GoodsTypeDialog
import kt.home.ChannelWrapperFragment
import kt.home.HomeChannelFragment
import kt.home.HomeChannelsFragment
import kt.home2.HomeStubFragment
import kt.home2.HomeFeedsFragment
import kt.home3.HomeFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shop tab (KtFragment) as the host app shows it: home, banners and areas, channels, feed. */
@RunWith(RobolectricTestRunner::class)
class ShopHomeTest {
    private val search = "/kt-sdk-mall/shopGoods/searchList"

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Only resumed fragments count, so when several pages share a type the visible one is picked;
     * returns null if none is resumed.
     */
    private inline fun <reified F : Fragment> KtFragment.find(): F? =
        childFragmentManager.all().filterIsInstance<F>().firstOrNull { it.isResumed }

    private fun openShopTab(): KtFragment {
        ShopSdkKit.start(firstInstall = false)
        ShopScreens.standIn("/kt/searchGoods", "/kt/web", "/kt/rebate")
        val (_, shop) = ShopScreens.host(KtFragment())
        ShopSdkKit.idleUntil("the goods feed") {
            shop.find<HomeFeedsFragment>()?.adapter?.data?.isNotEmpty() == true
        }
        return shop
    }

    @Test
    fun theShopTabShowsTheChannelsAndTheFeedAndItsRefreshEnds() {
        val shop = openShopTab()
        val root = shop.requireView()

        val tabs = shop.find<HomeChannelsFragment>()!!.tabLayout
        // The five top channel tabs, read from the text view in each tab's custom view.
        assertEquals(listOf("精选", "淘宝", "拼多多", "京东", "百货"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tv_tab).text.toString() })
        val refresh = root.findViewById<SmartRefreshLayout>(R.id.layout_refresh)
        assertTrue(refresh.refreshHeader is RefreshHeaderView)

        root.findViewById<View>(R.id.layout_search).performClick()
        // The search box opens the /kt/searchGoods screen.
        ShopScreens.nextScreen("/kt/searchGoods")
        // The rebate entry opens the rebate screen for a signed-in user only.
        val rebate = root.findViewById<View>(R.id.layout_rebate)
        // Signed out, the rebate click starts no activity, even after settling.
        rebate.performClick()
        ShopSdkKit.settle(1100)
        assertNull(org.robolectric.Shadows.shadowOf(shop.requireActivity().application).nextStartedActivity)
        // Once signed in as 10001, the same click opens /kt/rebate.
        KtSdk.getInstance().updateChannel("10001")
        rebate.performClick()
        ShopScreens.nextScreen("/kt/rebate")

        // Pull to refresh: the channels are cached, so the visible feed reloads and then ends the spinner.
        val before = ShopSdkKit.requests(search).size
        refresh.autoRefresh(0)
        // Both must hold: a new search request was sent and the layout returned to
        // RefreshState.None, so the spinner really ended.
        ShopSdkKit.idleUntil("the refresh to end") {
            ShopSdkKit.requests(search).size > before && refresh.state == RefreshState.None
        }
    }

    @Test
    fun theBannersAndFunctionAreasFollowTheirConfigsAndAClickOpensTheLink() {
        val shop = openShopTab()
        val home = shop.find<HomeFragment2>()!!
        // The function areas appear only after their configs arrive, so the test waits for area A.
        ShopSdkKit.idleUntil("function areas") { home.binding.layoutFunctionA.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, home.binding.layoutBannerContainer.visibility)
        assertEquals(View.VISIBLE, home.binding.bannerFunction.visibility)
        // One page of 3 function icons (spanCount 4 x 5 per page): no page indicator.
        assertEquals(View.GONE, home.binding.layoutIndicator.visibility)
        assertEquals(View.VISIBLE, home.binding.layoutFunctionB.visibility)
        assertEquals(View.VISIBLE, home.binding.layoutFunctionCAndD.visibility)
        // Area E lists four items in its RecyclerView.
        assertEquals(4, home.binding.rvFunctionE.adapter!!.itemCount)
        assertEquals(View.VISIBLE, home.binding.layoutFunctionF.visibility)
        // Area G has 3 items where it needs 4.
        assertEquals(View.GONE, home.binding.layoutFunctionG.visibility)

        ReportSettings.isReportStore = true
        // The report flag is set and the log reset, so the click report is the only upload to read
        // back.
        ShopSdkKit.server.reset()
        // Items are shown by their sort value: a4 (sort 1) comes first.
        home.binding.ivFunctionA1.performClick()
        // The click opens /kt/web with the item's link as the url extra.
        assertEquals("https://mall.app-portal.example/a4", ShopScreens.nextScreen("/kt/web").getStringExtra("url"))
        ShopSdkKit.idleUntil("the click report") { ShopSdkKit.requests("/dr-rev/dr/upload").isNotEmpty() }
        val ct = JsonParser.parseString(ShopSdkKit.requests("/dr-rev/dr/upload").single().body).asJsonObject
            .getAsJsonArray("datas")[0].asJsonObject.getAsJsonObject("ct")
        // The click report text is homeFunction.a.0.a4: area a, slot 0, item a4.
        assertEquals("homeFunction.a.0.a4", ct.get("data").asString)
    }

    @Test
    fun eachChannelHasATopTabAndAOneTabChannelShowsItsFeedWithoutTabs() {
        val shop = openShopTab()
        val channels = shop.find<HomeChannelFragment>()!!
        // The default channel shows two top tabs, 首页 and 特价.
        assertEquals(listOf("首页", "特价"), channels.tabChannels.map { it.channelName })

        // Selecting 特价 requests channelId 2 with no cat1, and its feed then holds five goods.
        channels.tabLayout.getTabAt(1)!!.select()
        ShopSdkKit.idleUntil("the 特价 feed") {
            ShopSdkKit.requests(search).any { it.q("channelId") == "2" && it.q("cat1").isNullOrEmpty() }
        }
        ShopSdkKit.idleUntil("its goods") {
            shop.childFragmentManager.all().filterIsInstance<HomeFeedsFragment>()
                .any { it.isResumed && it.adapter.data.size == 5 }
        }
        val page = shop.childFragmentManager.all().filterIsInstance<ChannelWrapperFragment>().first { it.isResumed }
        // 特价 has a single tab, so its wrapper holds only a HomeStubFragment and its feed hides the
        // sort bar.
        assertTrue(page.childFragmentManager.fragments.single() is HomeStubFragment)
        val feed = shop.childFragmentManager.all().filterIsInstance<HomeFeedsFragment>().first { it.isResumed }
        assertEquals(View.GONE, feed.requireView().findViewById<View>(R.id.layout_sort_type).visibility)
    }

    @Test
    fun theGoodsTypeSheetJumpsToTheChosenTab() {
        val shop = openShopTab()
        val channels = shop.find<HomeChannelsFragment>()!!

        channels.requireView().findViewById<View>(R.id.iv_more).performClick()
        ShopSdkKit.settle(200)
        val sheet = channels.requireActivity().supportFragmentManager.fragments.filterIsInstance<GoodsTypeDialog>().single()
        val grid = sheet.binding.recyclerView
        // The grid is measured and laid out by hand so that view holders exist; without layout,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1000)
        assertEquals(5, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        ShopSdkKit.settle(200)

        // Choosing item 3 moves the pager to page 3 and removes the sheet.
        assertEquals(3, channels.viewPager.currentItem)
        assertTrue(channels.requireActivity().supportFragmentManager.fragments.none { it is GoodsTypeDialog && it.isAdded })
    }

    @Test
    fun theFeedPagesByCursorAndSortsByPriceBothWays() {
        val shop = openShopTab()
        val feed = shop.find<HomeFeedsFragment>()!!
        // The last search request is the one that filled the first page: channel 1, recommend, and
        // no up parameter.
        val first = ShopSdkKit.requests(search).last()
        assertEquals("cdn.mall-sdk.example", first.host)
        assertEquals("1", first.q("channelId"))
        assertEquals("recommend", first.q("sortType"))
        assertNull(first.q("up"))
        assertEquals(10, feed.adapter.data.size)
        // autoLoadMore returns true when a load starts; the second page adds one goods, bringing
        // the total from 10 to 11.
        assertTrue(feed.refreshLayout.autoLoadMore(0))
        ShopSdkKit.idleUntil("the second page") { feed.adapter.data.size == 11 }
        val more = ShopSdkKit.requests(search).last()
        // The next-page request carries up=false and sortValue 10 as its cursor.
        assertEquals("false", more.q("up"))
        assertEquals("10", more.q("sortValue"))
        // The last page says hasNext false: no more loading.
        assertTrue(!feed.refreshLayout.autoLoadMore(0))

        val price = feed.requireView().findViewById<View>(R.id.layout_price)
        // The first click on price sends sortType price with asc; the second click flips it to
        // desc.
        price.performClick()
        ShopSdkKit.idleUntil("ascending") { ShopSdkKit.requests(search).last().q("sortDesc") == "asc" }
        assertEquals("price", ShopSdkKit.requests(search).last().q("sortType"))
        price.performClick()
        ShopSdkKit.idleUntil("descending") { ShopSdkKit.requests(search).last().q("sortDesc") == "desc" }
        // The descending list holds 10 goods with g1007 first, which the click below opens.
        ShopSdkKit.idleUntil("the sorted list") { feed.adapter.data.size == 10 && feed.adapter.data[0].goodsId == "g1007" }

        val item = feed.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        item.performClick()
        // A feed item opens /kt/web at its preview url, including its type.
        assertEquals("https://shop.example/preview/mall/g1007?type=tb", ShopScreens.nextScreen("/kt/web").getStringExtra("url"))
    }

    @Test
    fun aFeedThatFailsShowsTheErrorViewWhichRetries() {
        val shop = openShopTab()
        val channels = shop.find<HomeChannelsFragment>()!!

        // 淘宝 needs the platform authorized: signed out, the search answers 5004.
        channels.viewPager.currentItem = 1
        // The wait needs a resumed feed, a tb search sent, and something placed in the adapter's
        // empty layout, which is the error view.
        ShopSdkKit.idleUntil("the tb feed") {
            shop.childFragmentManager.all().filterIsInstance<HomeFeedsFragment>().any {
                it.isResumed && ShopSdkKit.requests(search).any { r -> r.q("type") == "tb" } &&
                    it.adapter.emptyLayout?.childCount ?: 0 > 0
            }
        }
        val feed = shop.childFragmentManager.all().filterIsInstance<HomeFeedsFragment>().first { it.isResumed }
        val empty = feed.adapter.emptyLayout!!.getChildAt(0)
        // The error view shows the network error title, while the toast carries the server's
        // message for 5004.
        assertEquals(shop.getString(R.string.kt_title_network_error), empty.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        assertEquals("请先完成平台授权", ShopSdkKit.lastToast())

        val before = ShopSdkKit.requests(search).count { it.q("type") == "tb" }
        // Clicking the error view retries, sending another tb search.
        empty.performClick()
        ShopSdkKit.idleUntil("the retry") { ShopSdkKit.requests(search).count { it.q("type") == "tb" } > before }
    }
}
