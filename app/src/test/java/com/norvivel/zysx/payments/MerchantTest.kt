/*
 * Follows the business code from application to use. A plain user fills in the apply dialog and is
 * then left waiting for review. The merchant sees the business QR, saves it and raises its limit.
 * The raised limits are checked on a receive screen opened afterwards.
 */
package com.norvivel.zysx.payments

import android.view.View
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.dialog.ApplyBusinessDialog
import com.norvivel.zysx.dialog.IncreaseLimitDialog
import com.norvivel.zysx.payments.PaymentsKit.dialog
import com.norvivel.zysx.payments.PaymentsKit.idle
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.payments.PaymentsKit.nextScreen
import com.norvivel.zysx.payments.PaymentsKit.qrText
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.ui.qrcode.CollectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.Router

/** Applying to be a merchant, the business QR code and raising its limit. */
@RunWith(RobolectricTestRunner::class)
class MerchantTest {
    private fun openCollection(): CollectionActivity {
        Router.toCollection()
        val screen = nextScreen(CollectionActivity::class.java)
        idleUntil("the receive config") { screen.binding.ivQrcode.drawable != null }
        return screen
    }

    @Test
    fun applyAsksShopAddressAndWechatThenWaitsForReview() {
        PaymentsKit.start()
        val collection = openCollection()
        // A user who is not a merchant sees the apply label on the business entry.
        assertEquals(collection.getString(R.string.apply_merchant_code), collection.binding.tvBusinessCode.text)
        tap(collection.binding.layoutBusiness)
        val apply = dialog(collection, ApplyBusinessDialog::class.java)
        val required = listOf(R.string.business_shop_name_required, R.string.business_address_required, R.string.wx_required)
        val fields = listOf(apply.binding.etShopName, apply.binding.etAddress, apply.binding.etWxNum)
        // Each round taps confirm with the next field still empty, expects that field's message,
        // then fills it, so the checks run shop name, address, then etWxNum. The text is padded
        // with spaces, and the next round moves on, so padded text passes the check.
        for ((field, message) in fields.zip(required)) {
            tap(apply.binding.btnSure)
            assertEquals(string(message), lastToast())
            field.setText("  小店 ")
        }
        tap(apply.binding.btnSure)
        // The dialog removes itself once the server accepts the application.
        idleUntil("the application") { !apply.isAdded }
        assertEquals(string(R.string.application_submit_success), lastToast())
        assertEquals(collection.getString(R.string.business_application_submitted), collection.binding.tvBusinessCode.text)

        // Under review: another tap only says so.
        tap(collection.binding.layoutBusiness)
        idle()
        assertEquals(string(R.string.business_application_submitted), lastToast())
        // While under review, the tap does not switch to the business code, and the normal QR
        // stays shown.
        assertEquals(View.VISIBLE, collection.binding.containerNormalQrcode.visibility)
    }

    @Test
    fun merchantShowsBusinessCodeSavesItAndRaisesItsLimit() {
        PaymentsKit.start(Session.MERCHANT)
        val collection = openCollection()
        tap(collection.binding.layoutBusiness)
        idleUntil("the business code") { collection.binding.ivBusinessQrcode.drawable != null }
        // The business QR holds the bare code rather than a qqbl: link.
        assertEquals("b7f3c9a1e5b2d4c6f8a0e1b3d5f7a9c2e", qrText(collection.binding.ivBusinessQrcode))
        assertEquals("小王便利店", collection.binding.tvTitle.text)
        // The starting limits are 2000 exchangeable and 10000 cost; the raise below moves 500 from
        // the first to the second.
        assertEquals(collection.getString(R.string.exchange_limit, "2000"), collection.binding.tvBusinessExchangeLimit.text)
        assertEquals(collection.getString(R.string.cost_limit, "10000"), collection.binding.tvBusinessRemainLimit.text)
        assertEquals(collection.getString(R.string.my_gs_code), collection.binding.tvBusinessCode.text)

        tap(collection.binding.tvSaveBusinessQrcode)
        idleUntil("the saved image") { lastToast() == string(R.string.current_bitmap_saved) }

        tap(collection.binding.tvBusinessIncreaseLimit)
        val raise = dialog(collection, IncreaseLimitDialog::class.java)
        raise.binding.etNum.setText("0")
        tap(raise.binding.btnSure)
        // Zero is refused at once, with no wait for the server.
        assertEquals(string(R.string.static_max_min_is), lastToast())
        // Above today's exchangeable amount: the server's message, and the dialog waits for another number.
        raise.binding.etNum.setText("2500")
        tap(raise.binding.btnSure)
        // 2500 is over the 2000 exchangeable, so the server refuses with a message holding code
        // 1102. The dialog stays, and its confirm button is enabled for another number.
        idleUntil("the refusal") { lastToast()?.contains("1102") == true }
        assertTrue(raise.isAdded)
        assertTrue(raise.binding.btnSure.isEnabled)
        raise.binding.etNum.setText("500")
        tap(raise.binding.btnSure)
        // 500 fits within 2000, so the dialog closes.
        idleUntil("the raise") { !raise.isAdded }
        assertEquals(string(R.string.edit_success), lastToast())

        // Back to the GS code, then the business code of a newly opened screen carries the new limits.
        tap(collection.binding.layoutBusiness)
        idle()
        // Tapping the business entry again goes back to the normal code and hides the business
        // container.
        assertFalse(collection.binding.containerBusinessQrcode.visibility == View.VISIBLE)
        val again = openCollection()
        tap(again.binding.layoutBusiness)
        idleUntil("the business code") { again.binding.ivBusinessQrcode.drawable != null }
        // 2000 - 500 = 1500 exchangeable and 10000 + 500 = 10500 cost.
        assertEquals(again.getString(R.string.exchange_limit, "1500"), again.binding.tvBusinessExchangeLimit.text)
        assertEquals(again.getString(R.string.cost_limit, "10500"), again.binding.tvBusinessRemainLimit.text)
    }
}
