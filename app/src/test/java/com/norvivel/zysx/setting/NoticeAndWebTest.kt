/*
 * Robolectric tests cover the system notices reached from the mine tab, with their list and detail
 * screens, and the web screen with its script bridge. The notice test taps through list rows and
 * waits for the data to load. The web test drives the WebView shadow: it feeds the title,
 * page-start and link callbacks by hand, calls the bridge the way page script would, and checks
 * what each call returns or starts. started() reads the started-activity queue for screens the app
 * asked for without building them.
 */
package com.norvivel.zysx.setting

import com.norvivel.zysx.account.AccountKit
import account.UserManager
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.norvivel.zysx.R
import com.norvivel.zysx.payments.PaymentsKit
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.payments.PaymentsKit.nextScreen
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.ui.login.LoginActivity
import com.norvivel.zysx.ui.notice.SystemNoticeActivity
import com.norvivel.zysx.ui.notice.SystemNoticeFragment
import com.norvivel.zysx.ui.notice.detail.SystemNoticeDetailActivity
import com.norvivel.zysx.ui.setting.AboutUsActivity
import com.norvivel.zysx.ui.share.ShareActivity
import com.norvivel.zysx.ui.web.WebActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wendu.dsbridge.DWebView

/** System notices (list and detail), the app's web page and its script bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class NoticeAndWebTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The screen the app asked for next (started through its route), not built. */
    private fun started(type: Class<out Activity>): Intent {
        var intent: Intent? = null
        idleUntil("${type.simpleName} to start") {
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }
            intent != null
        }
        assertEquals(type.name, intent!!.component!!.className)
        return intent!!
    }

    private fun text(row: android.view.View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun systemNoticesListedAndOneRead() {
        PaymentsKit.start()
        val mine = AccountKit.mineTab().second
        // The row at position 4 of the mine list opens the system notices.
        tap(mine.binding.recyclerView.findViewHolderForAdapterPosition(4)!!.itemView)
        val list = nextScreen(SystemNoticeActivity::class.java)
        assertEquals(string(R.string.system_notice), list.findViewById<TextView>(R.id.tv_title).text.toString())
        val notices = list.supportFragmentManager.fragments.filterIsInstance<SystemNoticeFragment>().single()
        // The list is complete once all three notices are in.
        idleUntil("the notices") { notices.adapter.data.size == 3 }
        PaymentsKit.idle()
        // The second row, at position 1, is the one checked and opened.
        val row = notices.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(listOf("通知", "2024-05-10", "12:30:00", "兑换手续费调整"),
            listOf(R.id.tv_type, R.id.tv_date, R.id.tv_time, R.id.tv_title).map { text(row, it) })

        tap(row)
        val detail = nextScreen(SystemNoticeDetailActivity::class.java)
        idleUntil("the notice") { detail.binding.tvTitle.text.toString() == "兑换手续费调整" }
        assertEquals(string(R.string.time, "2024-05-10 12:30:00"), detail.binding.tvTime.text.toString())
        // Trimmed because only the notice's text is compared, not the whitespace around it.
        assertEquals("自即日起兑换手续费按每日限额接口所示费率收取。", detail.binding.tvContent.text.toString().trim())
    }

    @Test
    fun webPageWithItsTitleBridgeAndLinks() {
        PaymentsKit.start()
        val mine = AccountKit.mineTab().second
        // Customer service: a web page.
        tap(mine.binding.recyclerView.findViewHolderForAdapterPosition(5)!!.itemView)
        val web = nextScreen(WebActivity::class.java)
        val fragmentView = web.webFragment.requireView()
        // The WebView is the first child of the fragment's container.
        val view = fragmentView.findViewById<ViewGroup>(R.id.container).getChildAt(0) as WebView
        val page = shadowOf(view)
        assertEquals("https://qiyukf.com/client?k=YOUR_QIYU_APP_KEY&wp=1", page.lastLoadedUrl)
        // A title from the page becomes the screen's title.
        page.webChromeClient.onReceivedTitle(view, "在线客服")
        assertEquals("在线客服", fragmentView.findViewById<TextView>(R.id.tv_title).text.toString())

        // The page's script asks the app through its object "app".
        val bridge = page.getJavascriptInterface("_dsbridge") as DWebView.Bridge
        fun call(method: String, data: Any? = null) =
            JSONObject(bridge.call("app.$method", JSONObject().put("data", data ?: JSONObject.NULL).toString())).get("data")
        assertEquals(app.packageName, call("getPackageName"))
        // The token is handed out only after a page start for the loaded URL. After a start on
        // another host the same call returns an empty string.
        page.webViewClient.onPageStarted(view, page.lastLoadedUrl, null)
        assertEquals(UserManager.getToken(), call("getToken"))
        // A link to another site: that page gets no token.
        page.webViewClient.onPageStarted(view, "https://other.example/", null)
        assertEquals("", call("getToken"))
        assertEquals("1.0.0", call("getVersion"))
        call("startLogin")
        // The bridge's login call starts the login screen.
        started(LoginActivity::class.java)
        call("startUri", "/app/aboutUs")
        started(AboutUsActivity::class.java)

        // Links: other schemes go to the app that handles them, the share link to the share screen, web links stay.
        val client = page.webViewClient
        // Registers a handler for this scheme so the forwarded intent can resolve.
        val wechat = Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/business"))
        shadowOf(app.packageManager).addResolveInfoForIntent(wechat, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.tencent.mm"; name = "Open" }
        })
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(view, "weixin://dl/business"))
        // Overriding returns true, and the intent sent out carries the same URI.
        assertEquals(wechat.data, shadowOf(app).nextStartedActivity.data)
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(view, "bolan://share.cn/app/share"))
        started(ShareActivity::class.java)
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(view, "https://qiyukf.com/next"))

        // Back walks the page's history before it leaves.
        page.pushEntryToHistory(page.lastLoadedUrl)
        page.pushEntryToHistory("https://qiyukf.com/next")
        web.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertFalse(web.isFinishing)

        // Verified: the page hands the ticket over and the screen closes.
        call("verify", "{\"ret\":0,\"ticket\":\"t-1\",\"randstr\":\"r-1\"}")
        PaymentsKit.idle()
        assertTrue(web.isFinishing)
    }
}
