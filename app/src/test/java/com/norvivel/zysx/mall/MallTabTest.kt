package com.norvivel.zysx.mall

import account.UserManager
import com.norvivel.zysx.MainTabs
import com.norvivel.zysx.start.toast
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.ui.web.WebFragment
import com.norvivel.zysx.widget.CachedWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The mall tab's web page gets the token when it loads and on each login; back walks its history first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class MallTabTest {

    @Before
    fun setUp() {
        MainTabs.start(null)
    }

    @Test
    fun mallPageGetsTheTokenOnLoadAndOnLoginAndBackWalksItsHistory() {
        Session.login()
        val main = MainTabs.open(MainTabs.MALL)
        assertEquals(MainTabs.MALL, main.binding.viewPager2.currentItem)
        val web = MainTabs.find<WebFragment>(main)
        assertTrue(web.isResumed)
        val webView = web.requireView().findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0) as CachedWebView
        val page = shadowOf(webView)
        assertEquals("https://mall.app-portal.example/", page.lastLoadedUrl)

        // The page has loaded: the app hands it the token.
        page.pushEntryToHistory(page.lastLoadedUrl)
        page.webViewClient.onPageStarted(webView, page.lastLoadedUrl, null)
        page.webViewClient.onPageFinished(webView, page.lastLoadedUrl)
        assertEquals("window.getToken(\"${UserManager.getToken()}\")", page.lastEvaluatedJavascript)

        // Another account logs in: the page gets the new token at once.
        val before = UserManager.getToken()
        Session.login(Session.MERCHANT)
        MainTabs.advance(100)
        assertNotEquals(before, UserManager.getToken())
        assertEquals("window.getToken(\"${UserManager.getToken()}\")", page.lastEvaluatedJavascript)

        // A page on another site: neither its load nor a login hands it the token.
        page.webViewClient.onPageStarted(webView, "https://other.example/", null)
        page.webViewClient.onPageFinished(webView, "https://other.example/")
        Session.login()
        MainTabs.advance(100)
        assertNotEquals("window.getToken(\"${UserManager.getToken()}\")", page.lastEvaluatedJavascript)

        // The user follows a link; back returns to the mall's home page instead of leaving.
        page.pushEntryToHistory("https://mall.app-portal.example/goods/7")
        main.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertEquals("https://mall.app-portal.example/", webView.originalUrl)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertEquals("再按一次退出应用", toast())
    }

    @Test
    fun aDownloadThatNoAppOpensLeavesThePageOpen() {
        Session.login()
        val main = MainTabs.open(MainTabs.MALL)
        val web = MainTabs.find<WebFragment>(main)
        val webView = web.requireView().findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0) as CachedWebView
        shadowOf(main.application).checkActivities(true)
        shadowOf(webView).downloadListener.onDownloadStart("https://mall.app-portal.example/app.apk", "", "", "application/vnd.android.package-archive", 1L)
        assertTrue(web.isResumed)
    }
}
