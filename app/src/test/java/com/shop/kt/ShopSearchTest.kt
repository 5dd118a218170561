package com.shop.kt

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.shop.kt.ui.search.SearchActivity
import kt.search.HomeFeedFragment
import kt.search.SearchTabsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Goods search from the shop tab's search bar: J8 search, J9 history, J10 platform authorization. */
@RunWith(RobolectricTestRunner::class)
class ShopSearchTest {
    private val searchList = "/kt-sdk-mall/shopGoods/searchList"

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** The app's way there: the shop tab, then a tap on its search bar. */
    private fun openSearch(userId: String? = null): SearchActivity {
        ShopSdkKit.start(userId, firstInstall = false)
        ShopScreens.standIn("/kt/web")
        val (_, shop) = ShopScreens.host(KtFragment())
        ShopSdkKit.idleUntil("the shop tab") { shop.view?.findViewById<View>(R.id.layout_search) != null }
        shop.requireView().findViewById<View>(R.id.layout_search).performClick()
        val intent = ShopScreens.nextScreen("/kt/searchGoods")
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        ShopSdkKit.idleUntil("the search tabs") { search.searchHistoryFragment.isAdded }
        return search
    }

    private fun SearchActivity.submit(keyword: String) {
        findViewById<EditText>(R.id.et_name).setText(keyword)
        findViewById<View>(R.id.tv_search).performClick()
    }

    private fun SearchActivity.feed(index: Int): HomeFeedFragment =
        supportFragmentManager.all().filterIsInstance<HomeFeedFragment>().first { it.arguments!!.getInt("index") == index }

    @Test
    fun aKeywordIsSearchedOnTheFirstPlatformTabAndShowsItsGoods() {
        val search = openSearch()
        search.submit(" 洗衣液 ")

        ShopSdkKit.idleUntil("the results") { search.feed(0).adapter.data.isNotEmpty() }
        val tabs = search.supportFragmentManager.all().filterIsInstance<SearchTabsFragment>().single()
        assertEquals(listOf("拼多多", "淘宝", "京东"), tabs.tabChannels.map { it.channelName })
        val request = ShopSdkKit.requests(searchList).last()
        assertEquals("api.example", request.host)
        assertEquals("洗衣液", request.q("keyword"))
        assertEquals("pdd", request.q("type"))
        assertEquals("recommend", request.q("sortType"))
        assertEquals(listOf("g1004"), search.feed(0).adapter.data.map { it.goodsId })
        assertEquals(View.GONE, search.findViewById<View>(R.id.layout_search_history_container).visibility)

        search.feed(0).recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("https://app-saas.vendor.example/preview/mall/g1004?type=pdd",
            ShopScreens.nextScreen("/kt/web").getStringExtra("url"))
    }
}
