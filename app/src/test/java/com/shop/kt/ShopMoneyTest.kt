/*
 * Drives the signed-in user's money screens end to end under Robolectric: rebate, profit, wallet,
 * withdrawal, Alipay binding and orders. Every test first goes through openRebate, which starts
 * the SDK with a user, signs in on the portal, hosts the shop tab and taps its rebate entry.
 * Robolectric records a started intent without opening its screen, so tap clicks a view, then
 * builds the next screen from the intent that ShopScreens.nextScreen checks against the route.
 * ShopSdkKit supplies the waiting, the record of requests the server saw and the last toast, which
 * the assertions read.
 */
package com.shop.kt

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.model.Event
import app.toast.postEvent
import com.shop.kt.ui.order.OrderActivity
import com.shop.kt.ui.profit.ProfitActivity
import com.shop.kt.ui.rebate.RebateActivity
import com.shop.kt.ui.wallet.WalletActivity
import com.shop.kt.ui.withdraw.BindAlipayActivity
import com.shop.kt.ui.withdraw.WithdrawActivity
import com.shop.kt.widget.KtProfitItem
import kotlinx.coroutines.runBlocking
import kt.dialog.TipDialog2
import kt.network.ApiProvider
import kt.order.list.OrderListFragment
import kt.sync.WalletFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The signed-in user's money screens, reached from the shop tab's rebate entry. */
@RunWith(RobolectricTestRunner::class)
class ShopMoneyTest {
    /**
     * The account-info path; counting the requests made to it tells whether the rebate screen
     * reloaded.
     */
    private val myInfo = "/kt-sdk-mall/account/myInfo"

    /**
     * Flattens a fragment tree depth first, each fragment followed by its own children, so nested
     * pages such as a tab's lists are found too.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * setup() takes the screen through create, start, resume and visible, so its views exist and
     * its first loads have started.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): ActivityController<A> =
        Robolectric.buildActivity(type, intent).setup()

    /** Signed in, the shop tab, a tap on its rebate entry: the rebate screen. */
    private fun openRebate(): ActivityController<RebateActivity> {
        // firstInstall = false marks the device as not newly installed; userId makes the session a
        // signed-in one.
        ShopSdkKit.start(userId = "10001", firstInstall = false)
        // Without the portal sign-in the server has no session for the user and the money screens
        // would have no data.
        ShopSdkKit.portalLogin()
        ShopScreens.standIn("/kt/web")
        val (_, shop) = ShopScreens.host(KtFragment())
        // The shop tab builds its layout only after its own loading, so the rebate entry is polled
        // for rather than looked up at once.
        ShopSdkKit.idleUntil("the shop tab") { shop.view?.findViewById<View>(R.id.layout_rebate) != null }
        shop.requireView().findViewById<View>(R.id.layout_rebate).performClick()
        val rebate = open(RebateActivity::class.java, ShopScreens.nextScreen("/kt/rebate"))
        // The total income changes to 31.18 only after the account-info response has reached the
        // main thread, so the other figures are loaded by then too.
        ShopSdkKit.idleUntil("my info") { rebate.get().text(R.id.tv_total_income) == "31.18" }
        return rebate
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Returns the new screen's controller; nextScreen fails if the intent's component is not the
     * class routed at path.
     */
    private fun <A : Activity> Activity.tap(id: Int, path: String, type: Class<A>): ActivityController<A> {
        findViewById<View>(id).performClick()
        return open(type, ShopScreens.nextScreen(path))
    }

    @Test
    fun theRebateScreenShowsMyIncomeInYuanAndReloadsAfterAWithdrawal() {
        val controller = openRebate()
        val rebate = controller.get()
        assertEquals("10.14", rebate.text(R.id.tv_today_income))
        assertEquals("0.00", rebate.text(R.id.tv_yesterday_income))
        assertEquals("31.18", rebate.findViewById<View>(R.id.layout_wallet).findViewById<TextView>(R.id.tv_sub_title).text.toString())

        // Event 7 (a withdrawal) reloads on the next resume only.
        val before = ShopSdkKit.requests(myInfo).size
        // The event is posted while the screen is resumed; the 200 ms settle gives any request it
        // might start time to reach the server.
        postEvent(Event(7))
        ShopSdkKit.settle(200)
        assertEquals(before, ShopSdkKit.requests(myInfo).size)
        // Only the resume after the pause triggers the reload, and the wait is for exactly one
        // more request.
        controller.pause().resume()
        ShopSdkKit.idleUntil("the reload") { ShopSdkKit.requests(myInfo).size == before + 1 }

        // Only the navigation is checked here; the returned controllers are not used.
        rebate.tap(R.id.layout_order, "/kt/order", OrderActivity::class.java)
        rebate.tap(R.id.layout_wallet, "/kt/wallet", WalletActivity::class.java)
    }

    @Test
    fun theProfitScreenShowsTheIncomeThePeriodsAndTheConfiguredTip() {
        val rebate = openRebate().get()
        val profit = rebate.tap(R.id.layout_profit, "/kt/profit", ProfitActivity::class.java).get()
        // The income field starts empty and is filled once the profit data arrives; the tip is
        // awaited on its own because it comes from the configuration.
        ShopSdkKit.idleUntil("the income") { profit.text(R.id.tv_profit).isNotEmpty() }
        ShopSdkKit.idleUntil("the tip") { profit.text(R.id.tv_tip) == "收益在订单结算后计入余额" }
        // Orders not failed: 104 + 1014 + 245 + 672; audited this month 1014 (if o9002 is this month); unaudited 245 + 672.
        assertEquals(profit.getString(R.string.kt_rmb, "20.35"), profit.text(R.id.tv_profit))
        // 245 + 672 = 917 fen, shown as 9.17.
        assertEquals(profit.getString(R.string.kt_rmb, "9.17"), profit.text(R.id.tv_wait_passed))
        val today = profit.findViewById<KtProfitItem>(R.id.layout_today)
        // Today has one order, the 672-fen one, so its charge shows as 6.72.
        assertEquals("1", today.findViewById<TextView>(R.id.tv_order).text.toString())
        assertEquals(profit.getString(R.string.kt_rmb, "6.72"), today.findViewById<TextView>(R.id.tv_charge).text.toString())

        profit.tap(R.id.layout_today, "/kt/order", OrderActivity::class.java)
        profit.tap(R.id.btn_withdraw, "/kt/wallet", WalletActivity::class.java)
    }

    @Test
    fun theWalletShowsTheBalanceAndTheFundFlowAndItsButtonOpensTheWithdrawal() {
        val rebate = openRebate().get()
        val wallet = rebate.tap(R.id.layout_wallet, "/kt/wallet", WalletActivity::class.java).get()
        // single() fails unless exactly one WalletFragment sits directly in the activity.
        val feed = wallet.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
        ShopSdkKit.idleUntil("the fund flow") { feed.adapter.data.size == 3 }
        assertEquals(wallet.getString(R.string.kt_yuan_no_blank, "31.18"), wallet.text(R.id.tv_balance))
        // The flow's amounts are raw fen, in the order the server returns them.
        assertEquals(listOf(1014, 2000, 104), feed.adapter.data.map { it.amount })

        // The balance is only a figure: the button opens the withdrawal.
        wallet.findViewById<View>(R.id.tv_balance).performClick()
        ShopSdkKit.settle(300)
        // nextStartedActivity is null when nothing was started, so the balance tap opened no
        // screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(wallet.application).nextStartedActivity)
        wallet.tap(R.id.btn_withdraw, "/kt/withdraw", WithdrawActivity::class.java)
    }

    private fun openWithdraw(): WithdrawActivity {
        val rebate = openRebate().get()
        val wallet = rebate.tap(R.id.layout_wallet, "/kt/wallet", WalletActivity::class.java).get()
        val withdraw = wallet.tap(R.id.btn_withdraw, "/kt/withdraw", WithdrawActivity::class.java).get()
        // Awaits the withdrawal screen's own balance load, formatted through kt_rmb.
        ShopSdkKit.idleUntil("the balance") { withdraw.text(R.id.tv_balance) == withdraw.getString(R.string.kt_rmb, "31.18") }
        return withdraw
    }

    private fun WithdrawActivity.withdraw(amount: String) {
        findViewById<EditText>(R.id.et_money).setText(amount)
        // The looper clock is moved past the throttle's second between taps, since each test taps
        // the button several times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // the button drops taps within a second
        findViewById<View>(R.id.btn_withdraw).performClick()
    }

    /**
     * Only the activity's direct fragments are searched; the dialog is added there.
     */
    private fun tipDialog(activity: FragmentActivity) = activity.supportFragmentManager.fragments.filterIsInstance<TipDialog2>()

    @Test
    fun aWithdrawalIsCheckedThenBindsAlipayAndIsSentAndTheTipShows() {
        val withdraw = openWithdraw()
        assertEquals("提现将在1-3个工作日内到账", withdraw.text(R.id.tv_tips))
        // An empty amount, one above the 31.18 balance and one below 1 are each refused locally
        // with their own toast.
        withdraw.withdraw("")
        assertEquals(withdraw.getString(R.string.kt_hint_input_money), ShopSdkKit.lastToast())
        withdraw.withdraw("31.19")
        assertEquals(withdraw.getString(R.string.kt_input_money_must_less_than_balance), ShopSdkKit.lastToast())
        withdraw.withdraw("0.99")
        assertEquals(withdraw.getString(R.string.kt_input_money_must_greater_than_one), ShopSdkKit.lastToast())

        // No Alipay account yet: the bind screen, then the withdrawal goes on by itself.
        withdraw.withdraw("10.5")
        // The extra defaults to true here, so the assertion passes only if the intent carries it
        // as false.
        val bindIntent = ShopScreens.nextScreen("/kt/bindAlipay")
        assertFalse(bindIntent.getBooleanExtra("isLastAuthError", true))
        val bind = open(BindAlipayActivity::class.java, bindIntent).get()
        bind.findViewById<EditText>(R.id.et_real_name).setText("张三")
        bind.findViewById<EditText>(R.id.et_alipay_account).setText("zhangsan@example.com")
        bind.findViewById<EditText>(R.id.et_id_card).setText("11010119900101123X")
        bind.findViewById<View>(R.id.btn_bind).performClick()
        // No further tap is made: binding alone must lead on to the withdrawal request.
        ShopSdkKit.idleUntil("the withdrawal") { ShopSdkKit.requests("/kt-sdk-mall/withdraw/withdraw").isNotEmpty() }
        assertTrue(bind.isFinishing)
        // 10.5 yuan is sent as 1050 fen.
        assertTrue(ShopSdkKit.requests("/kt-sdk-mall/withdraw/withdraw").single().body!!.contains("\"withdrawAmount\":1050"))
        ShopSdkKit.idleUntil("the tip and the new balance") {
            // 31.18 − 10.50 = 20.68, the balance reloaded after the withdrawal.
            tipDialog(withdraw).isNotEmpty() && withdraw.text(R.id.tv_balance) == withdraw.getString(R.string.kt_rmb, "20.68")
        }
        val tip = tipDialog(withdraw).single()
        assertEquals(withdraw.getString(R.string.kt_withdraw_check_title), tip.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(withdraw.getString(R.string.kt_i_know), tip.requireView().findViewById<TextView>(R.id.btn_sure).text.toString())
        // The tip cannot be dismissed by back or an outside tap, only by its button.
        assertFalse(org.robolectric.Shadows.shadowOf(tip.dialog!!).isCancelable)

        // 19.99 yuan is 1999 fen, though 19.99 * 100 falls just below it as a double.
        withdraw.withdraw("19.99")
        ShopSdkKit.idleUntil("the second withdrawal") { ShopSdkKit.requests("/kt-sdk-mall/withdraw/withdraw").size == 2 }
        assertTrue(ShopSdkKit.requests("/kt-sdk-mall/withdraw/withdraw").last().body!!.contains("\"withdrawAmount\":1999"))
    }

    @Test
    fun aRefusedWithdrawalShowsTheServersMessage() {
        val withdraw = openWithdraw()
        // Calls the API directly, past the screen: binds an account, then withdraws 3000 fen
        // (30.00), leaving 1.18 on the server while the screen still shows 31.18.
        runBlocking {
            ApiProvider.apiService.bindWithdrawInfo(mapOf("realName" to "张三", "account" to "a@example.com", "cardNo" to "11010119900101123X"), "alipay")
            // Meanwhile the balance goes elsewhere.
            ApiProvider.apiService.requestWithdraw(mapOf("payType" to "alipay", "withdrawAmount" to 3000))
        }
        // 5 yuan passes the local checks against the stale 31.18, so only the server can refuse
        // it, and its message is shown as the toast.
        withdraw.withdraw("5")
        ShopSdkKit.idleUntil("the refusal") { ShopSdkKit.lastToast() == "余额不足" }
        assertTrue(tipDialog(withdraw).isEmpty())
    }

    @Test
    fun theBindFormChecksInOrderAndAFailedCheckAsksToBindAgain() {
        val withdraw = openWithdraw()
        // No account is bound yet, so this withdrawal opens the bind form.
        withdraw.withdraw("10")
        val bind = open(BindAlipayActivity::class.java, ShopScreens.nextScreen("/kt/bindAlipay")).get()
        val submit = bind.findViewById<View>(R.id.btn_bind)
        // Each failed submit must show the toast of the first check that fails.
        fun expect(message: Int) {
            submit.performClick()
            assertEquals(bind.getString(message), ShopSdkKit.lastToast())
        }
        // The agreement starts accepted; this first tap clears it so that its check is reached
        // first.
        bind.findViewById<View>(R.id.iv_state).performClick()
        expect(R.string.kt_please_agree_authentication_agreement)
        bind.findViewById<View>(R.id.iv_state).performClick()
        expect(R.string.kt_hint_input_real_name)
        bind.findViewById<EditText>(R.id.et_real_name).setText("张三")
        expect(R.string.kt_hint_input_alipay_name)
        bind.findViewById<EditText>(R.id.et_alipay_account).setText("zhangsan@example.com")
        expect(R.string.kt_hint_input_id_number)
        // A 16-character number fails the length check; the 18-character values used elsewhere
        // pass it.
        bind.findViewById<EditText>(R.id.et_id_card).setText("1101011990010112")
        expect(R.string.kt_id_number_length_is_illegal)
        // None of the refused submits got as far as the server.
        assertTrue(ShopSdkKit.requests("/kt-sdk-mall/withdraw/bindWithdrawInfo").isEmpty())

        // The server refuses the ID: the form stays, and the next withdrawal asks to bind again.
        bind.findViewById<EditText>(R.id.et_id_card).setText("11010119900101123Y")
        submit.performClick()
        ShopSdkKit.idleUntil("the refusal") { ShopSdkKit.lastToast() == "身份信息校验未通过" }
        assertFalse(bind.isFinishing)
        withdraw.withdraw("10")
        val again = ShopScreens.nextScreen("/kt/bindAlipay")
        // The extra defaults to false here, so this passes only if the flag is sent as true after
        // the failed check.
        assertTrue(again.getBooleanExtra("isLastAuthError", false))
        val second = open(BindAlipayActivity::class.java, again).get()
        assertEquals(second.getString(R.string.kt_bind_alipay_tip_again), second.text(R.id.tv_tip))
    }

    @Test
    fun theOrdersScreenListsEachStatusOnItsTab() {
        val rebate = openRebate().get()
        val orders = rebate.tap(R.id.layout_order, "/kt/order", OrderActivity::class.java).get()
        // Picks a tab's list by its status argument, the list's index doubling as the tab index;
        // the empty status is "all". first throws until that page is created.
        fun list(i: Int) = orders.supportFragmentManager.all().filterIsInstance<OrderListFragment>()
            .first { it.arguments!!.getString("status") == listOf("", "paid", "harvest", "auditSuccess", "settled", "fail")[i] }
        // The "all" tab is shown first and lists five orders.
        ShopSdkKit.idleUntil("all orders") { list(0).adapter.data.size == 5 }
        val tabs = orders.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        assertEquals(6, tabs.tabCount)

        tabs.getTabAt(1)!!.select()
        ShopSdkKit.idleUntil("paid orders") { list(1).adapter.data.size == 1 }
        // Selecting the second tab requests the feed with orderStatus=paid.
        assertEquals("paid", ShopSdkKit.requests("/kt-sdk-mall/shoporder/feed").last().q("orderStatus"))
        val row = list(1).recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("已付款", row.findViewById<TextView>(R.id.tv_state).text.toString())
        assertEquals(orders.getColor(R.color.kt_primary), row.findViewById<TextView>(R.id.tv_state).currentTextColor)
        // A paid order's row does not open a detail; it only shows a toast.
        row.performClick()
        assertEquals(orders.getString(R.string.kt_order_can_not_see), ShopSdkKit.lastToast())
    }
}
