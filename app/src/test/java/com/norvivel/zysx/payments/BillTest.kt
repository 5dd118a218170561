/*
 * Checks the merchant's bill screen against payments made straight through the API. The seed user
 * first pays the merchant eleven receipts and one coin 6 business payment. The merchant then opens
 * the bill from the receive screen. Helpers wait for the tab on screen to finish loading and read
 * the visible texts of its first row.
 */
package com.norvivel.zysx.payments

import android.view.View
import android.widget.TextView
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.payments.PaymentsKit.nextScreen
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.ui.bill.BillActivity
import com.norvivel.zysx.ui.bill.BillChannelsFragment
import com.norvivel.zysx.ui.bill.feeds.BillFeedsFragment
import com.norvivel.zysx.ui.qrcode.CollectionActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.Router

/** The bill list of the receive screen, its three tabs and its pages, and the merchant's business bill. */
@RunWith(RobolectricTestRunner::class)
class BillTest {
    /** The seed user pays the merchant [count] receipts of 1, 2, ... and one business payment of 3 (coin 6). */
    private fun payTheMerchant(count: Int) = runBlocking {
        // The payments go through the API rather than the screens, so the bill already has rows
        // when the merchant opens it; runBlocking lets the calls run from a plain test method.
        val api = ApiManager.getApiService()
        for (amount in 1..count) {
            // Each receipt is an order placed on the merchant's receive key for coin 2 and then
            // paid; with count 11 that gives amounts 1 to 11, so with the business payment the
            // merchant's list holds 12 rows.
            val order = api.placeCollectionOrder(mapOf("key" to "ck10002c7d6e5f4a3b2", "amount" to amount, "payee_remark" to "", "coin_id" to 2)).data.id
            val paid = api.payCollectionOrder(mapOf("amount" to amount, "trade_password" to Session.TRADE_PASSWORD, "payer_remark" to "r$amount", "coin_id" to 2, "order_id" to order))
            assertEquals(200, paid.code)
        }
        api.payBusiness(mapOf("qrcode" to "b7b799a14158a1d2984adb11c4a00c147", "amount" to "3", "trade_password" to Session.TRADE_PASSWORD, "remark" to ""))
    }

    private fun openBill(collection: CollectionActivity): BillChannelsFragment {
        tap(collection.binding.layoutBill)
        val bill = nextScreen(BillActivity::class.java)
        return bill.supportFragmentManager.fragments.filterIsInstance<BillChannelsFragment>().single()
    }

    /** The list of the tab on screen once it has loaded. */
    private fun shownList(channels: BillChannelsFragment): BillFeedsFragment {
        lateinit var shown: BillFeedsFragment
        idleUntil("the bills") {
            val feeds = channels.childFragmentManager.fragments.filterIsInstance<BillFeedsFragment>().firstOrNull { it.isResumed }
            // Loaded means the refresh has ended and the adapter shows either rows or its empty
            // view, so an empty tab also counts as loaded. The run block stores the match and
            // yields true, so the predicate both tests and captures.
            feeds != null && !feeds.refreshLayout.isRefreshing && (feeds.adapter.hasEmptyView() || feeds.adapter.data.isNotEmpty())
                && run { shown = feeds; true }
        }
        return shown
    }

    private fun firstRow(feeds: BillFeedsFragment): String {
        idleUntil("the rows") { feeds.recyclerView.childCount > 0 }
        val row = feeds.recyclerView.getChildAt(0)
        // Hidden fields drop out, so the business payment's row, which has no remark, reads as
        // type, +3.0 and the payer only.
        return listOf(R.id.tv_transaction_type, R.id.tv_amount, R.id.tv_other, R.id.tv_remark)
            .map { row.findViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }.joinToString(" ") { it.text }
    }

    @Test
    fun theMerchantsBillShowsReceiptsPageByPageAndNoPaymentsOut() {
        PaymentsKit.start()
        payTheMerchant(11)
        // fresh = false skips Backend.start(), so the merchant logs in to the same server that
        // recorded the payments.
        PaymentsKit.start(Session.MERCHANT, fresh = false)
        Router.toCollection()
        val collection = nextScreen(CollectionActivity::class.java)
        val channels = openBill(collection)

        val all = shownList(channels)
        // Twelve rows exist, but the first page stops at 10, newest first, starting with the
        // business payment of 3.
        assertEquals(10, all.adapter.data.size)
        assertEquals("收款 +3.0 对方：种子用户", firstRow(all))
        all.refreshLayout.autoLoadMore()
        // Loading more brings the last two rows, ending on the first receipt of 1.0.
        idleUntil("the second page") { all.adapter.data.size == 12 }
        assertEquals("1.0", all.adapter.data.last().amount)

        // The merchant made no payments, so tab 2 is empty; tab 1 lists 3, then 11 and 10, newest
        // first.
        tap(channels.binding.tabLayout.getTabAt(2)!!.view)
        val out = shownList(channels)
        assertEquals(0, out.adapter.data.size)
        tap(channels.binding.tabLayout.getTabAt(1)!!.view)
        assertEquals(listOf("3.0", "11.0", "10.0"), shownList(channels).adapter.data.take(3).map { it.amount })

        // The business code's bill lists the coin 6 payments only.
        tap(collection.binding.layoutBusiness)
        // Waiting for the business QR image makes sure the screen has switched to the business
        // code before the bill is tapped.
        idleUntil("the business code") { collection.binding.ivBusinessQrcode.drawable != null }
        val business = shownList(openBill(collection))
        assertEquals(listOf("3.0"), business.adapter.data.map { it.amount })
    }
}
