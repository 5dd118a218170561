/*
 * Feeds QR codes to the scanner screen in two ways: through ShadowDefaultCameraScan, or as a
 * gallery picture drawn with ZXing and passed to the picture selector's listener. A finished
 * scan's text then goes to UrlSchemeHandler as Mine's scan does. Each test checks which pay screen
 * starts or which toast appears. Native graphics mode makes the bitmaps real, so the pictures hold
 * the pixels drawn into them.
 */
package com.norvivel.zysx.payments

import com.norvivel.zysx.account.AccountKit
import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.norvivel.zysx.R
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.payments.PaymentsKit.nextScreen
import com.norvivel.zysx.payments.PaymentsKit.returnResult
import com.norvivel.zysx.payments.PaymentsKit.startedForResult
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.ui.mine.UrlSchemeHandler
import com.norvivel.zysx.ui.pay.BusinessPayActivity
import com.norvivel.zysx.ui.pay.PayActivity
import com.norvivel.zysx.ui.qrcode.CustomCaptureActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.host.ShadowDefaultCameraScan

/** Scanning a QR code with the camera or from a picture in the gallery, and where its text leads. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startLoggedIn() {
        // Every test starts as the seed user on a new backend.
        PaymentsKit.start()
        // The user allows the camera and the pictures.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Built directly rather than started by another screen, so these tests pass its result on
     * themselves with handOn.
     */
    private fun scanner(): CustomCaptureActivity = Robolectric.buildActivity(CustomCaptureActivity::class.java).setup().get()

    /** The scanner's answer handed on as the screen that opened it does (Mine's scan). */
    private fun handOn(scanner: Activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // The SCAN_RESULT extra carries the decoded text.
        UrlSchemeHandler.handleUrl(shadowOf(scanner).resultIntent.getStringExtra("SCAN_RESULT"))
    }

    /** A picture of [text] as a QR code in the gallery, or of nothing when null. */
    private fun picture(text: String?): LocalMedia {
        // The picture is 300 by 300 and all white, so a null text leaves no code in it.
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        if (text != null) {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
            // Each set cell of the 300 by 300 matrix becomes one black pixel, so the code fills
            // the picture.
            for (x in 0 until 300) for (y in 0 until 300) if (matrix[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        }
        val file = File.createTempFile("picture", ".png", app.cacheDir)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The selector hands back media by path, and compressPath points at the saved PNG.
        return LocalMedia().apply { compressPath = file.path }
    }

    /** Taps the gallery and picks [media] in the picture selector. */
    private fun pick(scanner: CustomCaptureActivity, media: LocalMedia) {
        // Clearing the listener first lets the wait below see when the selector sets a new one for
        // this opening.
        PictureSelectionConfig.listener = null
        // The selector ignores an opening within 800 ms (wall clock) of the last.
        Thread.sleep(800)
        tap(scanner.findViewById(R.id.iv_gallery))
        idleUntil("the picture selector") { PictureSelectionConfig.listener != null }
        // The tap starts the selector's own screen; reading it takes it off the started list, so
        // nextScreen will not find it later.
        assertTrue(shadowOf(scanner).nextStartedActivity.component!!.packageName.isNotEmpty())
        // Calling the listener acts as the user picking the picture.
        PictureSelectionConfig.listener.onResult(listOf(media))
    }

    @Test
    fun aPersonsCodeSeenByTheCameraOpensThePayment() {
        // Mine's scan opens the scanner for its result.
        val mine = AccountKit.mineTab().second
        tap(mine.binding.ivScan)
        val scanner = startedForResult(mine.requireActivity(), CustomCaptureActivity::class.java)
        // The camera code carries currency 6 and amount 12.5, which the pay screen reads into
        // coinId and amount below.
        assertTrue(ShadowDefaultCameraScan.showCodeToCamera("qqbl:key=ck10002c7d6e5f4a3b2&currency=6&amount=12.5&mark=tea"))
        idleUntil("the scan") { scanner.isFinishing }
        // Mine itself receives the scanner's result and starts the pay screen, so no handOn is
        // needed.
        returnResult(scanner, mine.requireActivity())
        val pay = nextScreen(PayActivity::class.java)
        assertEquals("ck10002c7d6e5f4a3b2", pay.key)
        assertEquals(12.5, pay.amount, 0.0)
        assertEquals("tea", pay.mark)
        assertEquals(6, pay.coinId)
        idleUntil("the payee") { pay.binding.tvNickname.text == "商户小王" }
    }

    @Test
    fun aMerchantsCodeFromTheGalleryOpensTheBusinessPaymentAndOtherPicturesAreRefused() {
        val scanner = scanner()
        pick(scanner, picture(null))
        // A blank picture gives the can't-scan toast.
        idleUntil("the refusal") { lastToast() == string(R.string.unable_to_scan_qr_code) }
        pick(scanner, picture("https://example.org/"))
        idleUntil("the raw text") { lastToast() == "https://example.org/" }
        // A URL picture only shows its text and leaves the scanner open for another pick, while
        // the merchant's code below ends the scan.
        assertFalse(scanner.isFinishing)

        pick(scanner, picture("b7f3c9a1e5b2d4c6f8a0e1b3d5f7a9c2e"))
        idleUntil("the scan") { scanner.isFinishing }
        handOn(scanner)
        val shop = nextScreen(BusinessPayActivity::class.java)
        assertEquals("b7f3c9a1e5b2d4c6f8a0e1b3d5f7a9c2e", shop.bcode)
    }

    @Test
    fun aCameraCodeOfNoPaymentShowsItsTextAndNothingShowsUrlNull() {
        val scanner = scanner()
        // Unlike the URL from the gallery, camera text that is no payment still finishes the
        // scanner; the text is shown only once it is handed on.
        ShadowDefaultCameraScan.showCodeToCamera("hello")
        idleUntil("the scan") { scanner.isFinishing }
        handOn(scanner)
        assertEquals("hello", lastToast())
        // An empty text gets the url_null toast instead of being shown.
        UrlSchemeHandler.handleUrl("")
        assertEquals(string(R.string.url_null), lastToast())
        // A code of 33 characters that starts with b is a merchant's; one character less is not.
        UrlSchemeHandler.handleUrl("b7f3c9a1e5b2d4c6f8a0e1b3d5f7a9c2")
        assertEquals("b7f3c9a1e5b2d4c6f8a0e1b3d5f7a9c2", lastToast())
        // No screen was started: neither hello, nor the empty text, nor the 32-character code
        // opened one.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
