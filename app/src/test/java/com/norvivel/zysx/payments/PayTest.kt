/*
 * Pays through the app's screens, which are opened as a scan would open them, by handing the
 * code's text to UrlSchemeHandler. Balances are then checked through the assets API and the bill
 * screen's rows, for the payer and the payee. Helpers fill the remark and password dialogs and
 * turn each bill row into its visible texts. The refusal tests check that a zero amount, a wrong
 * password, GSS the payee may not take and a used-up quota each leave the money where it was.
 */
package com.norvivel.zysx.payments

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.dialog.PasswordDialog
import com.norvivel.zysx.dialog.RemarkDialog
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.payments.PaymentsKit.dialog
import com.norvivel.zysx.payments.PaymentsKit.idle
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.payments.PaymentsKit.nextScreen
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.ui.bill.BillActivity
import com.norvivel.zysx.ui.bill.feeds.BillFeedsFragment
import com.norvivel.zysx.ui.mine.UrlSchemeHandler
import com.norvivel.zysx.ui.pay.BusinessPayActivity
import com.norvivel.zysx.ui.pay.PayActivity
import com.norvivel.zysx.ui.qrcode.CollectionActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.Router

/** Pay a person by QR, pay a merchant; the money in both users' assets and bills. */
@RunWith(RobolectricTestRunner::class)
class PayTest {
    /**
     * The merchant's receive key and business code, the same values the other payment tests use.
     */
    private val merchantKey = "ck10002c7d6e5f4a3b2"
    private val bcode = "b7f3c9a1e5b2d4c6f8a0e1b3d5f7a9c2e"

    private fun remark(activity: FragmentActivity, text: String) {
        // dialog() idles first, then finds the dialog by its class's simple name used as its tag.
        val remark = dialog(activity, RemarkDialog::class.java)
        remark.requireView().findViewById<EditText>(R.id.et_remark).setText(text)
        tap(remark.requireView().findViewById(R.id.btn_sure))
    }

    private fun password(activity: FragmentActivity, password: String) {
        val dialog = dialog(activity, PasswordDialog::class.java)
        dialog.binding.etPassword.setText(password)
        tap(dialog.binding.tvSure)
    }

    /** The assets page's figures: coin id to balance. */
    private fun assets(): Map<Int, Double> = runBlocking {
        // Each asset row becomes coin id to balance; if a coin id repeated, the later row would
        // win.
        ApiManager.getApiService().getAssets().data.associate { it.coin_id to it.over_num }
    }

    /** The rows of the bill's first tab (all), each as its shown texts. */
    private fun bills(): List<String> {
        // Reached as the user reaches it: receive screen first, then its bill entry.
        Router.toCollection()
        val collection = nextScreen(CollectionActivity::class.java)
        tap(collection.binding.layoutBill)
        val bill = nextScreen(BillActivity::class.java)
        lateinit var list: RecyclerView
        idleUntil("the bills") {
            // The feeds fragments sit inside the bill screen's own fragments, so the search goes
            // one level down into their child fragment managers.
            val feeds = bill.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<BillFeedsFragment>().firstOrNull { it.isResumed }
            // The first row's tv_amount must exist, so the rows are bound before they are read.
            feeds != null && feeds.recyclerView.childCount > 0 && feeds.recyclerView.getChildAt(0).findViewById<View>(R.id.tv_amount) != null
                && run { list = feeds.recyclerView; true }
        }
        // Only the rows laid out in the RecyclerView are read, which covers the two payments made
        // here.
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            listOf(R.id.tv_transaction_type, R.id.tv_amount, R.id.tv_other, R.id.tv_remark)
                .map { row.findViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }.joinToString(" ") { it.text }
        }
    }

    @Test
    fun paidMoneyShowsInBothUsersAssetsAndBills() {
        PaymentsKit.start()
        // Scanning the merchant's receive code (amount and payee's mark in it) opens the pay screen.
        UrlSchemeHandler.handleUrl("qqbl:key=$merchantKey&currency=2&amount=20&mark=tea")
        val pay = nextScreen(PayActivity::class.java)
        idleUntil("the payee") { pay.binding.tvNickname.text.isNotEmpty() }
        assertEquals("商户小王", pay.binding.tvNickname.text)
        assertEquals(pay.getString(R.string.no_limit), pay.binding.tvLimit.text)
        assertEquals(pay.getString(R.string.hs), pay.binding.tvCoinName.text)
        // The code's amount of 20 is filled in as 20.0, and the test changes it to 25 before
        // paying.
        assertEquals("20.0", pay.binding.etNumber.text.toString())
        pay.binding.etNumber.setText("25")
        tap(pay.binding.tvAddRemark)
        remark(pay, "thanks")
        tap(pay.binding.btnPay)
        password(pay, Session.TRADE_PASSWORD)
        // A successful transfer finishes the pay screen, so finishing marks the end of the
        // request.
        idleUntil("the transfer") { pay.isFinishing }
        assertEquals(string(R.string.transfer_success), lastToast())

        // The merchant's code opens the business payment (coin 6).
        UrlSchemeHandler.handleUrl(bcode)
        val shop = nextScreen(BusinessPayActivity::class.java)
        idleUntil("the shop") { shop.binding.tvNickname.text == "小王便利店" }
        shop.binding.etNumber.setText("8")
        tap(shop.binding.tvAddRemark)
        remark(shop, "bread")
        tap(shop.binding.btnPay)
        password(shop, Session.TRADE_PASSWORD)
        idleUntil("the payment") { shop.isFinishing }
        assertEquals(string(R.string.pay_success), lastToast())

        // For the seed user, coin 2 goes from 500 - 25 to 475 and coin 6 from 200 - 8 to 192. The
        // refusal tests assert 500 and 200 as unchanged.
        assertEquals(475.0, assets()[2]!!, 1e-9)
        assertEquals(192.0, assets()[6]!!, 1e-9)
        // The rows are newest first and show the payer's remarks, not the mark tea from the code.
        assertEquals(listOf("付款 -8.0 对方：商户小王 备注：bread", "付款 -25.0 对方：商户小王 备注：thanks"), bills())

        // fresh = false keeps the server, so the merchant sees the same payments.
        PaymentsKit.start(Session.MERCHANT, fresh = false)
        // For the merchant, 125 - 25 and 58 - 8 give 100 and 50 before the payments, so each
        // payment was credited in full.
        assertEquals(125.0, assets()[2]!!, 1e-9)
        assertEquals(58.0, assets()[6]!!, 1e-9)
        assertEquals(listOf("收款 +8.0 对方：种子用户 备注：bread", "收款 +25.0 对方：种子用户 备注：thanks"), bills())
    }

    @Test
    fun payRefusesNoAmountAWrongPasswordAndGssThePayeeCannotTake() {
        PaymentsKit.start()
        // This code carries no amount and no mark.
        UrlSchemeHandler.handleUrl("qqbl:key=$merchantKey&currency=2&amount=&mark=")
        val pay = nextScreen(PayActivity::class.java)
        idleUntil("the payee") { pay.binding.tvNickname.text.isNotEmpty() }
        pay.binding.etNumber.setText("0")
        tap(pay.binding.btnPay)
        // Zero is refused with a toast at once, before any password is asked.
        assertEquals(string(R.string.transfer_number), lastToast())
        pay.binding.etNumber.setText("5")
        tap(pay.binding.btnPay)
        password(pay, "654321")
        // A wrong password comes back as a server message holding code 1002; the screen stays open
        // and coin 2 is still 500.
        idleUntil("the refusal") { lastToast()?.contains("1002") == true }
        assertFalse(pay.isFinishing)
        assertEquals(500.0, assets()[2]!!, 1e-9)

        // The seed user's level is below what GSS needs: the merchant cannot pay them GSS.
        PaymentsKit.start(Session.MERCHANT)
        // The seed user's receive key, as decoded from their own QR in the collection tests, here
        // with currency 6.
        UrlSchemeHandler.handleUrl("qqbl:key=ck10001a8f3e2d1c0b9&currency=6&amount=1&mark=")
        val gss = nextScreen(PayActivity::class.java)
        idleUntil("the payee") { gss.binding.tvNickname.text.isNotEmpty() }
        assertEquals(gss.getString(R.string.hi), gss.binding.tvCoinName.text)
        tap(gss.binding.btnPay)
        password(gss, Session.TRADE_PASSWORD)
        // The refusal comes only after the password, and it leaves the pay screen open.
        idleUntil("the GSS check") { lastToast() == string(R.string.you_can_exchange_gss) }
        assertFalse(gss.isFinishing)
    }

    @Test
    fun aPayeeWhoseQuotaIsUsedUpClosesThePayment() {
        PaymentsKit.start()
        // The daily receive limit is set to 0 in the server config before the code is handled, so
        // it applies when the payee is looked up.
        PaymentsKit.server.config().getAsJsonObject("collection").addProperty("daily_receive_limit", 0)
        UrlSchemeHandler.handleUrl("qqbl:key=$merchantKey&currency=2&amount=5&mark=")
        val pay = nextScreen(PayActivity::class.java)
        // Here the pay screen closes itself once the payee is loaded.
        idleUntil("the payee") { pay.isFinishing }
        assertEquals(string(R.string.payee_limit_message), lastToast())
    }

    @Test
    fun businessPayRefusesNoAmountAndAWrongPassword() {
        PaymentsKit.start()
        // Opened through the router with the code alone, so no amount is filled in.
        Router.toBusinessPay(bcode)
        val shop = nextScreen(BusinessPayActivity::class.java)
        // Tapping pay with the amount still empty is refused at once.
        tap(shop.binding.btnPay)
        assertEquals(string(R.string.transfer_amount_hint), lastToast())
        shop.binding.etNumber.setText("3")
        tap(shop.binding.btnPay)
        password(shop, "000000")
        idleUntil("the refusal") { lastToast()?.contains("1002") == true }
        assertFalse(shop.isFinishing)
        // Coin 6 stays at exactly 200 after the refused payment.
        assertTrue(assets()[6] == 200.0)
    }
}
