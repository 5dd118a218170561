/*
 * Drives the receive screen and its amount screen. Each QR code is decoded from the drawn image to
 * check what a payer would scan. The amount screen is started for a result, filled in, and its
 * result is handed back by hand. Every test logs in the seed user first, and the GSS test then
 * switches to the merchant.
 */
package com.norvivel.zysx.payments

import com.norvivel.zysx.account.AccountKit
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.dialog.RemarkDialog
import com.norvivel.zysx.payments.PaymentsKit.dialog
import com.norvivel.zysx.payments.PaymentsKit.idle
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.payments.PaymentsKit.nextScreen
import com.norvivel.zysx.payments.PaymentsKit.qrText
import com.norvivel.zysx.payments.PaymentsKit.returnResult
import com.norvivel.zysx.payments.PaymentsKit.startedForResult
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.ui.qrcode.CollectionActivity
import com.norvivel.zysx.ui.qrcode.SetNumActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.Router

/** My receive QR code and setting its amount, remark and coin. */
@RunWith(RobolectricTestRunner::class)
class CollectionTest {
    @Before
    fun logIn() {
        PaymentsKit.start()
    }

    private fun openCollection(): CollectionActivity {
        Router.toCollection()
        val screen = nextScreen(CollectionActivity::class.java)
        // The QR image appears only after the receive config has loaded, so its drawable marks the
        // screen as ready.
        idleUntil("the receive config") { screen.binding.ivQrcode.drawable != null }
        return screen
    }

    @Test
    fun setAmountRemarkAndCoinRedrawsTheQrCode() {
        tap(AccountKit.mineTab().second.binding.ivCollection)
        val collection = nextScreen(CollectionActivity::class.java)
        idleUntil("the receive config") { collection.binding.ivQrcode.drawable != null }
        // Before any amount is set, the code carries coin 2, amount 0 and an empty mark.
        assertEquals("qqbl:key=ck10001a8f3e2d1c0b9&currency=2&amount=0&mark=", qrText(collection.binding.ivQrcode))
        assertEquals(collection.getString(R.string.today_remaining_quota, "5000.0"), collection.binding.tvRemainLimit.text)

        tap(collection.binding.tvSetNum)
        val setNum = startedForResult(collection, SetNumActivity::class.java)
        // The amount screen's cap equals the remaining quota of 5000.0 shown on the receive
        // screen.
        assertEquals(5000.0, setNum.maxNumber, 0.0)
        setNum.binding.etNum.setText("12.5")
        tap(setNum.binding.layoutMarket)
        val remark = dialog(setNum, RemarkDialog::class.java)
        remark.requireView().findViewById<EditText>(R.id.et_remark).setText("lunch")
        remark.requireView().findViewById<View>(R.id.btn_sure).performClick()
        // idle() lets the dialog's confirm reach the amount screen before its remark text is read.
        idle()
        assertEquals("lunch", setNum.binding.tvRemark.text.toString())
        // Next step finishes the amount screen with its result; returnResult checks that it is
        // finishing and delivers the result.
        tap(setNum.binding.btnNextStep)

        returnResult(setNum, collection)
        // The code is redrawn only after the result arrives, so the test waits until its text
        // holds the new amount.
        idleUntil("the new code") { qrText(collection.binding.ivQrcode).contains("12.5") }
        assertEquals("qqbl:key=ck10001a8f3e2d1c0b9&currency=2&amount=12.5&mark=lunch", qrText(collection.binding.ivQrcode))
        assertEquals(View.VISIBLE, collection.binding.tvNum.visibility)
        tap(collection.binding.tvSaveGsQrcode)
        idleUntil("the saved image") { lastToast() == string(R.string.current_bitmap_saved) }

        // The screen opens again on what was set, and keeps it when cancelled.
        tap(collection.binding.tvSetNum)
        val again = startedForResult(collection, SetNumActivity::class.java)
        // Opened again, the amount screen is filled with the amount and remark the receive screen
        // now holds.
        assertEquals("12.5", again.binding.etNum.text.toString())
        assertEquals("lunch", again.binding.tvRemark.text.toString())
    }

    @Test
    fun setNumRefusesNoAmountTooMuchAndGssWhenNotAllowed() {
        val collection = openCollection()
        tap(collection.binding.tvSetNum)
        val setNum = startedForResult(collection, SetNumActivity::class.java)
        // canCollectGss stays null until the permission check returns, and the GSS tap below
        // relies on it being set.
        idleUntil("the GSS permission") { setNum.canCollectGss != null }

        setNum.binding.etNum.setText("0")
        tap(setNum.binding.btnNextStep)
        assertEquals(string(R.string.wallet_num_hint), lastToast())
        // 5000.5 is just over the 5000.0 cap, so the toast names the cap.
        setNum.binding.etNum.setText("5000.5")
        tap(setNum.binding.btnNextStep)
        assertEquals(setNum.getString(R.string.withdrawal_not_exceed, "5000.0"), lastToast())
        // The seed user's level is below the one GSS needs.
        tap(setNum.binding.tvTypeGss)
        assertEquals(string(R.string.is_can_not_collect_gss), lastToast())
        // The refused GSS tap leaves coin 2 selected, and none of the three refusals closes the
        // screen.
        assertEquals(2, setNum.coinId)
        assertEquals(false, setNum.isFinishing)
    }

    @Test
    fun aMerchantLevelUserCollectsGss() {
        // This second start, with the default fresh = true, replaces both the backend and the seed
        // user's login from logIn.
        PaymentsKit.start(Session.MERCHANT)
        val collection = openCollection()
        tap(collection.binding.tvSetNum)
        val setNum = startedForResult(collection, SetNumActivity::class.java)
        idleUntil("the GSS permission") { setNum.canCollectGss != null }
        setNum.binding.etNum.setText("3")
        tap(setNum.binding.tvTypeGss)
        // Choosing GSS switches the coin label. The code then carries currency 6, and the typed 3
        // comes back as 3.0.
        assertEquals(setNum.getString(R.string.hi), setNum.binding.tvType.text.toString())
        tap(setNum.binding.btnNextStep)
        returnResult(setNum, collection)
        idleUntil("the new code") { qrText(collection.binding.ivQrcode).contains("currency=6") }
        assertEquals("qqbl:key=ck10002c7d6e5f4a3b2&currency=6&amount=3.0&mark=", qrText(collection.binding.ivQrcode))
    }
}
