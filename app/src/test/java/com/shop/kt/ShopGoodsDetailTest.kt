/*
 * Drives GoodsDetailActivity under the zh-rCN locale with Robolectric. It covers loading a goods
 * item, the share poster with its purchase link, copy, save and share to WeChat, the buy tab's web
 * page, the invalid view for bad goods, and the sign-in check on the tabs. Helpers walk the whole
 * fragment tree, read view texts and the clipboard, and wait for the detail layout to become
 * visible. Network traffic comes from ShopSdkKit's request log and user feedback from its last
 * toast, so each step waits on one of these signals before asserting.
 */
package com.shop.kt

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.shop.kt.ui.detail.GoodsDetailActivity
import kt.dialog.GoodsAuthDialog
import kt.share2.GoodsChannelsFragment
import kt.share2.GoodsShareFragment
import kt.web.WebFragment2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The goods detail: the goods, its share poster with the purchase link, copy/save/share, and the buy page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class ShopGoodsDetailTest {
    private val promotionUrl = "/kt-sdk-mall/conversionLink/singlePromotionUrl"

    /**
     * Walks the fragment tree depth first, so fragments nested in child managers are found too;
     * share() and tabs() expect exactly one match anywhere in it.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** The host starts the detail of a goods item with its id and platform type. */
    private fun openDetail(goodsId: String, type: String): GoodsDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity::class.java)
            .putExtra("goodsId", goodsId).putExtra("type", type)
        // setup takes the activity through create, start and resume, so its views and fragments
        // exist when it is returned.
        return Robolectric.buildActivity(GoodsDetailActivity::class.java, intent).setup().get()
    }

    private fun GoodsDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun GoodsDetailActivity.share() = supportFragmentManager.all().filterIsInstance<GoodsShareFragment>().single()

    private fun GoodsDetailActivity.tabs() = supportFragmentManager.all().filterIsInstance<GoodsChannelsFragment>().single()

    /**
     * layout_detail turns visible once the goods has loaded; for invalid goods it is removed
     * instead, so this wait only suits valid goods.
     */
    private fun GoodsDetailActivity.waitForGoods() =
        ShopSdkKit.idleUntil("the goods") { findViewById<View>(R.id.layout_detail)?.visibility == View.VISIBLE }

    /**
     * Returns an empty string when nothing has been copied, which the authorization test checks
     * for.
     */
    private fun clipboard(): String = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)
        as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString().orEmpty()

    @Test
    fun aGoodsShowsItsDetailAndSharesItsPosterWithThePurchaseLinkThenItsBuyPage() {
        ShopSdkKit.start(userId = "10001", firstInstall = false)
        ShopSdkKit.portalLogin()
        val detail = openDetail("g1003", "pdd")
        detail.waitForGoods()
        val asked = ShopSdkKit.requests("/kt-sdk-mall/shopGoods/goodsDetail").single()
        // The detail request carries the goodsId and type extras from the intent unchanged.
        assertEquals("g1003" to "pdd", asked.q("shopGoodsId") to asked.q("type"))
        assertEquals("抽纸 24包", detail.text(R.id.tv_title))
        assertEquals("拼多多", detail.text(R.id.tv_from))
        assertEquals("月销已售56000", detail.text(R.id.tv_sale_num))
        assertEquals("¥34.90", detail.text(R.id.tv_money))
        assertEquals("¥1.04", detail.text(R.id.tv_expect_charge))
        assertEquals("3.00%", detail.text(R.id.tv_charge_ratio))
        val share = detail.share()
        // The share list starts with three pictures: only the first is the QR poster, and only
        // that one is selected.
        assertEquals(listOf(true, false, false), share.adapter.data.map { it.isQrCode })
        assertEquals(listOf(true, false, false), share.adapter.data.map { it.selected })

        // Copy fetches the purchase link, which then stands in the copied share text.
        detail.findViewById<View>(R.id.tv_copy).performClick()
        // The copy finishes asynchronously, and its toast is the signal that the link came back
        // and the clipboard was written.
        ShopSdkKit.idleUntil("the copy") { ShopSdkKit.lastToast() == "复制成功" }
        val link = "https://app-saas.mall.example/preview/mall/g1003?type=pdd&uid=10001"
        // The copied share text is title, price and purchase link, one per line; the link carries
        // the signed-in uid.
        assertEquals("抽纸 24包\n¥34.90\n$link", clipboard())
        assertEquals("g1003", ShopSdkKit.requests(promotionUrl).single().q("id"))

        // Sharing to WeChat writes the poster (the QR picture is selected) and offers it to a share target.
        detail.findViewById<View>(R.id.btn_share_to_wx).performClick()
        // Polls the shadow application's started activities until the chooser shows up.
        var chooser: Intent? = null
        ShopSdkKit.idleUntil("the share") {
            chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            chooser != null
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION") val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION") val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The poster goes out as a content URI of the app's file provider, backed by kt_share.png
        // in the external pictures directory.
        assertEquals("com.norvivel.zysx.kt.fileprovider", uri.authority)
        assertTrue(File(detail.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "kt_share.png").length() > 0)
        assertEquals("分享文案已复制", ShopSdkKit.lastToast())
        // Still one link request: sharing reused the link fetched by the copy instead of asking
        // again.
        assertEquals(1, ShopSdkKit.requests(promotionUrl).size)

        // Saving writes the selected pictures (the poster) to the gallery.
        shadowOf(detail.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        detail.findViewById<View>(R.id.tv_save).performClick()
        ShopSdkKit.idleUntil("the save") { ShopSdkKit.lastToast() == "已保存到相册" }

        // The buy tab shows the goods' page; the page's goodsDetail call brings the share tab back.
        val tabs = detail.tabs()
        // Tab 1 is the buy tab; settling lets its WebFragment2 attach and load the page.
        tabs.tabLayout.getTabAt(1)!!.select()
        ShopSdkKit.settle(200)
        val page = detail.supportFragmentManager.all().filterIsInstance<WebFragment2>().single()
        // The buy page's URL differs from the copied link: another host, and no uid parameter.
        assertEquals("https://app-saas.vendor.example/preview/mall/g1003?type=pdd", shadowOf(page.webView).lastLoadedUrl)
        // The page's nav.goodsDetail bridge call, with tabId sale as a JSON string inside data,
        // switches the tabs back to index 0.
        page.webView.Bridge().call("nav.goodsDetail", JSONObject().put("data", JSONObject().put("tabId", "sale").toString()).toString())
        ShopSdkKit.settle(200)
        assertEquals(0, tabs.currentIndex)
        // The back arrow finishes the activity.
        detail.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun goodsOfflineOrUnknownShowTheInvalidView() {
        ShopSdkKit.start(userId = "10001", firstInstall = false)
        // Both ids, the first offline and the second unknown, end in the invalid view, which
        // replaces layout_detail, and neither shows a toast.
        for (goodsId in listOf("g1012", "g9999")) {
            val detail = openDetail(goodsId, "jd")
            ShopSdkKit.idleUntil("the invalid view of $goodsId") { detail.findViewById<View>(R.id.layout_detail) == null }
            assertEquals("商品已失效", detail.text(R.id.tv_title))
        }
        assertNull(ShopSdkKit.lastToast())
    }

    @Test
    fun sharingNeedsAPictureAndAnAuthorizedPlatform() {
        ShopSdkKit.start(userId = "10001", firstInstall = false)
        ShopSdkKit.portalLogin()
        val detail = openDetail("g1001", "tb")
        detail.waitForGoods()
        val share = detail.share()
        // Position 0 is the QR poster; clicking its check mark deselects it, leaving no picture
        // selected.
        val qr = share.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        qr.findViewById<View>(R.id.iv_checked).performClick()
        assertFalse(share.adapter.data[0].selected)
        // Sharing to the timeline with nothing selected is refused with a toast, before any link
        // request is made.
        detail.findViewById<View>(R.id.btn_share_to_wx_timeline).performClick()
        ShopSdkKit.idleUntil("the refusal") { ShopSdkKit.lastToast() == "请选择要分享的图片" }
        assertTrue(ShopSdkKit.requests(promotionUrl).isEmpty())

        // Taobao is not authorized for this user: copying asks for the authorization and copies nothing.
        detail.findViewById<View>(R.id.tv_copy).performClick()
        // For this user, copying a tb goods opens GoodsAuthDialog; the toast stays the earlier
        // refusal and the clipboard stays empty.
        ShopSdkKit.idleUntil("the authorization dialog") { detail.supportFragmentManager.fragments.any { it is GoodsAuthDialog } }
        assertEquals("请选择要分享的图片", ShopSdkKit.lastToast())
        assertEquals("", clipboard())
    }

    @Test
    fun theShareTabAsksASignedOutUserToSignIn() {
        ShopSdkKit.start(firstInstall = false)
        val detail = openDetail("g1003", "pdd")
        detail.waitForGoods()
        val tabs = detail.tabs()
        tabs.tabLayout.getTabAt(1)!!.select()
        ShopSdkKit.settle(100)
        // A DOWN then UP at the tab's centre goes through the tab view's touch handling, unlike
        // the select() call used above.
        val saleTab = tabs.tabLayout.getTabAt(0)!!.view
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            saleTab.dispatchTouchEvent(MotionEvent.obtain(time, time, action, saleTab.width / 2f, saleTab.height / 2f, 0))
        }
        ShopSdkKit.settle(100)
        // Signed out, the touch on tab 0 is refused: the index stays at 1 and one login_event goes
        // to the host.
        assertEquals(1, tabs.currentIndex)
        assertEquals("login_event", ShopSdkKit.hostEvents.single().first)
    }
}
