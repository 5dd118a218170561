/*
 * Checks the invitation features as a logged-in user: the share screen's QR poster with its copy
 * and save buttons, and the league screen's figures with a fans list filtered by phone. The QR
 * image is decoded with ZXing in qrText and compared with UserManager's invitation_link, so the
 * poster is judged by its content rather than its pixels. Asynchronous loads are awaited with
 * idleUntil before any view is asserted.
 */
package com.norvivel.zysx.account

import account.UserManager
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import android.view.View
import android.widget.TextView
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.account.AccountKit.nextScreen
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.account.AccountKit.type
import com.norvivel.zysx.ui.league.fans.LeagueActivity
import com.norvivel.zysx.ui.league.fans.LeagueFeedsFragment
import com.norvivel.zysx.ui.share.ShareActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import router.Router

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN") // a device in the app's own language
class InviteTest {

    /** The text of the QR code a bitmap shows, read as a camera would (a quiet zone around it). */
    private fun qrText(bitmap: Bitmap): String {
        // Adds 20 px of white on every side, so a 300×300 code becomes a 340×340 frame.
        val margin = 20
        val framed = Bitmap.createBitmap(bitmap.width + 2 * margin, bitmap.height + 2 * margin, Bitmap.Config.ARGB_8888)
        // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
        framed.eraseColor(-1)
        android.graphics.Canvas(framed).drawBitmap(bitmap, margin.toFloat(), margin.toFloat(), null)
        // getPixels fills the array row by row with a stride of framed.width, the layout
        // RGBLuminanceSource reads.
        val pixels = IntArray(framed.width * framed.height)
        framed.getPixels(pixels, 0, framed.width, 0, 0, framed.width, framed.height)
        // HybridBinarizer turns luminance into black and white for the reader. decode throws
        // NotFoundException when no code is found, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(framed.width, framed.height, pixels)))).text
    }

    @Test
    fun posterCarriesTheInvitationLinkAndCanBeCopiedAndSaved() {
        AccountKit.start()
        Router.toShare()
        val share = nextScreen(ShareActivity::class.java)
        val link = UserManager.info().invitation_link
        // The link must end with this user's code, since the decoded QR text is then compared with
        // it exactly.
        assertEquals(true, link.endsWith("invitation_code=INV888"))
        // The cast requires ivCode to hold a BitmapDrawable; any other drawable throws
        // ClassCastException.
        assertEquals(link, qrText((share.binding.ivCode.drawable as BitmapDrawable).bitmap))
        assertEquals(string(R.string.invite_code_value, "INV888"), share.binding.tvInviteCode.text.toString())
        assertEquals("INV888", share.binding.tvShareInviteCode.text.toString())
        assertEquals(UserManager.info().user?.profile?.nickname, share.binding.tvShareNickname.text.toString())

        tap(share.binding.btnCopyInviteCode)
        assertEquals(string(R.string.copied), lastToast())
        // Reads the clipboard of the Robolectric application, so the copy is checked beyond its
        // toast.
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("INV888", clipboard.primaryClip!!.getItemAt(0).text)

        tap(share.binding.btnSavePoster)
        // Saving finishes asynchronously, and the toast is the only signal the test waits for.
        idleUntil("the saved poster") { lastToast() == string(R.string.current_bitmap_saved) }
    }

    @Test
    fun leagueFiguresAndFansFilteredByPhone() {
        AccountKit.start()
        Router.toUri("/app/league")
        val league = nextScreen(LeagueActivity::class.java)
        // Only tvTotalFans is waited on, so the other two figures asserted next must be set no
        // later than it.
        idleUntil("the league figures") { league.binding.tvTotalFans.text.toString() == "1" }
        assertEquals("1", league.binding.tvTotalNumber.text.toString())
        assertEquals("1", league.binding.tvAvailableFans.text.toString())
        assertEquals(false, league.binding.tvDescFansStatistics.text.contains("2021-11-09"))

        // single() fails if the activity holds no LeagueFeedsFragment, or more than one.
        val fans = league.supportFragmentManager.fragments.filterIsInstance<LeagueFeedsFragment>().single()
        val list = fans.recyclerView
        // rows() measures the list and lays it out in a 1080×1920 frame so the RecyclerView binds
        // its children; without that, childCount can stay 0. mapNotNull skips any child without
        // tv_wechat_account.
        fun rows(): List<TextView> {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_wechat_account) }
        }
        idleUntil("the fans") { fans.adapter.data.size == 1 }
        assertEquals(listOf(Session.MERCHANT), rows().map { it.text.toString() })
        // rootView climbs from the first row to the window root, so findViewById returns the first
        // tv_identity in the whole tree. With one row, that is this row's.
        assertEquals(string(R.string.verified), (rows()[0].parent as View).rootView.findViewById<TextView>(R.id.tv_identity).text.toString())

        // Filtering applies as the text changes, since sizes are asserted without waiting. "137"
        // drops the one fan, "1390" brings it back, and an empty field restores the full list.
        type(league.binding.etPhoneNum, "137")
        assertEquals(0, fans.adapter.data.size)
        type(league.binding.etPhoneNum, "1390")
        assertEquals(listOf(Session.MERCHANT), rows().map { it.text.toString() })
        type(league.binding.etPhoneNum, "")
        assertEquals(1, fans.adapter.data.size)
    }
}
