/*
 * Walks a logged-in user through registering a store under Robolectric, from Mine to the store
 * screen to the register form. The form's commit is tapped after each step, and each tap must be
 * refused with the toast for the first field still missing, until every field, label and photo is
 * filled. Pickers are found among Robolectric's shown dialogs. Gallery picks are answered by
 * calling the picture selector's static result listener with newly written JPEG files, and uploads
 * are awaited by polling. The last two commits run against PaymentsKit.server: one with the
 * geocoder config emptied, which must create nothing, and one with it restored, which must post
 * the shop.
 */
package com.norvivel.zysx.store

import com.norvivel.zysx.account.AccountKit
import android.Manifest
import android.graphics.Bitmap
import android.view.View
import com.amap.api.location.AMapLocation
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.account.AccountKit.tapText
import com.norvivel.zysx.dialog.LabelDialog
import com.norvivel.zysx.dialog.LoadingDialog
import com.norvivel.zysx.payments.PaymentsKit
import com.norvivel.zysx.payments.PaymentsKit.dialog
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.payments.PaymentsKit.nextScreen
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.ui.preview.PicturePreviewActivity
import com.norvivel.zysx.ui.store.StoreActivity
import com.norvivel.zysx.ui.store.register.StoreRegisterActivity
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
import org.robolectric.shadows.ShadowDialog
import stubs.host.ShadowAMapLocationClient

/** Registering a store (the form's rules in order, pickers, labels, photos, an address not geocoded), previewing and saving a picture. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class StoreRegisterTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The nearby stores of [mobile], logged in, on a device that allows location and the gallery. */
    private fun store(mobile: String): StoreActivity {
        // Starts the payments backend logged in as the given mobile.
        PaymentsKit.start(mobile)
        // Granted up front, so no permission prompt interrupts the location lookup or the gallery.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Puts the device at longitude 116.4 and latitude 39.9 for the shadowed location client.
        ShadowAMapLocationClient.setDeviceLocation(AMapLocation("gps").apply { longitude = 116.4; latitude = 39.9 })
        // The first row of Mine's list opens the store screen.
        tap(AccountKit.mineTab().second.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        return nextScreen(StoreActivity::class.java)
    }

    /** The picker dialog of [type] on screen. */
    private fun <D : android.app.Dialog> picker(type: Class<D>): View {
        idleUntil("the picker") { ShadowDialog.getShownDialogs().any { type.isInstance(it) && it.isShowing } }
        // Only dialogs still showing count, and the last one is taken, so a closed earlier picker
        // of the same class is passed over.
        return ShadowDialog.getShownDialogs().last { type.isInstance(it) && it.isShowing }.window!!.decorView
    }

    /** The gallery opened: the user picks [count] pictures (the selector hands back their compressed copies). */
    private fun pick(count: Int) {
        // The selector sets its static result listener when the gallery opens, so the test polls
        // for it.
        idleUntil("the gallery") { PictureSelectionConfig.listener != null }
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib."))
        val listener = PictureSelectionConfig.listener
        // Cleared before answering, so the next pick waits for the next gallery to set its own
        // listener.
        PictureSelectionConfig.listener = null
        // Each picked file is a 48x32 JPEG in the cache dir; nanoTime in the name keeps successive
        // picks from overwriting each other.
        listener.onResult((1..count).map { n ->
            val picture = java.io.File(app.cacheDir, "picked${System.nanoTime()}-$n.jpg")
            picture.outputStream().use { Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // Only compressPath is filled, so the app must take the file from there.
            LocalMedia().apply { compressPath = picture.path }
        })
        // The selector ignores a gallery opened again within 800 ms of real time; a user takes longer.
        Thread.sleep(850)
    }

    @Test
    fun registeringAStoreFieldByFieldWithItsPictures() {
        // Drops a listener an earlier test may have left, so pick() waits for this test's gallery.
        PictureSelectionConfig.listener = null
        val store = store(Session.USER)
        // The move-in button is disabled until the store screen has loaded, so the test waits for
        // it.
        idleUntil("the store known") { store.binding.tvMoveInNow.isEnabled }
        tap(store.binding.tvMoveInNow)
        val form = nextScreen(StoreRegisterActivity::class.java)
        val commit = form.findViewById<View>(R.id.tv_commit)
        // Taps commit and expects exactly this toast, so the order of these calls follows the
        // order in which the form checks its fields.
        fun refused(message: Int) {
            tap(commit)
            assertEquals(string(message), lastToast())
        }
        with(form.binding) {
            refused(R.string.please_input_store_name)
            etStoreName.setText("街角书店")
            refused(R.string.please_input_contact_information)
            etContactInfo.setText("13800000000")
            // Closing before opening is refused.
            tap(tvCloseStoreTime)
            // Picker rows are tapped by their label, and the chosen hour is shown as HH:00.
            picker(g1.c::class.java).let { tapText(it, "07时"); tapText(it, "确定") }
            assertEquals("07:00", tvCloseStoreTime.text.toString())
            refused(R.string.invalid_business_hours)
            tap(tvCloseStoreTime)
            // Closing at 21 makes the hours valid, so the next refusal is about the city.
            picker(g1.c::class.java).let { tapText(it, "21时"); tapText(it, "确定") }
            refused(R.string.please_select_a_city)
            tap(tvAddress)
            picker(g1.a_2::class.java).let {
                // The regions are parsed off the main thread, then shown.
                idleUntil("the regions") { (ShadowDialog.getShownDialogs().last { d -> d is g1.a_2 } as g1.a_2).provinceWheelView.currentItem != null }
                // Province, city and district in turn, then confirm; the address row shows them
                // joined by spaces.
                listOf("广东省", "深圳市", "南山区", "确定").forEach { text -> tapText(it, text) }
            }
            assertEquals("广东省 深圳市 南山区", tvAddress.text.toString())
            refused(R.string.please_input_detail_address)
            etDetailAddress.setText("科技园1号")
            refused(R.string.please_input_store_brief_intro)
            etStoreBriefIntro.setText("社区书店")
            refused(R.string.please_add_business_lables)
            // The label layout's last child is its add cell, which opens LabelDialog.
            tap(layoutLabel.getChildAt(layoutLabel.childCount - 1))
            val label = dialog(form, LabelDialog::class.java)
            label.binding.etLabel.setText("图书")
            tap(label.binding.btnSure)
            assertEquals(listOf("图书"), layoutLabel.getData())

            // The three photos, each uploaded once picked.
            refused(R.string.please_upload_head_url)
            // Each pair is a photo tile and the refusal expected once that tile holds its uploaded
            // URL.
            for ((tile, next) in listOf(layoutHeader to R.string.please_upload_business_license_url,
                    layoutBusinessLicense to R.string.please_upload_full_url, layoutFullPic to R.string.no_store_image)) {
                tap(tile)
                pick(1)
                idleUntil("the photo uploaded") { tile.getUrl() != null }
                refused(next)
            }

            // Two gallery pictures before the "add" cell; the second one previewed and saved.
            tap(recyclerViewPics.findViewHolderForAdapterPosition(0)!!.itemView)
            pick(2)
            // Two uploaded pictures plus the add cell make three items.
            idleUntil("the gallery uploaded") { recyclerViewPics.adapter!!.itemCount == 3 }
            // The adapter count changes before layout, so the test also waits for position 2 to
            // get a view holder.
            idleUntil("the rows laid out") { recyclerViewPics.findViewHolderForAdapterPosition(2) != null }
            tap(recyclerViewPics.findViewHolderForAdapterPosition(1)!!.itemView)
            val preview = nextScreen(PicturePreviewActivity::class.java)
            // The second picture opens the preview at index 2 of 2.
            assertEquals("2/2", preview.binding.tvIndex.text.toString())
            tap(preview.binding.tvSavePic)
            idleUntil("the picture saved") { lastToast() == string(R.string.current_bitmap_saved) }
            tap(preview.binding.ivClose)
            assertTrue(preview.isFinishing)
            // The first one removed.
            tap(recyclerViewPics.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_close))
            assertEquals(2, recyclerViewPics.adapter!!.itemCount)
        }

        // An address the geocoder does not know: the attempt ends without a word and nothing is created.
        val server = PaymentsKit.server
        // The geo config is swapped for an empty object and kept so it can be restored.
        val geo = server.config().remove("geo")
        server.config().add("geo", com.google.gson.JsonObject())
        tap(commit)
        // The geocoder request reaches the same server at path "/".
        idleUntil("the geocoder asked") { server.requests().any { it.path == "/" } }
        idleUntil("the wait over") { form.supportFragmentManager.fragments.none { it is LoadingDialog } }
        // The last toast is still the save toast, so the failed attempt showed none of its own.
        assertEquals(string(R.string.current_bitmap_saved), lastToast())
        assertFalse(form.isFinishing)
        assertTrue(server.requests().none { it.path == "/api/ex-shop" })
        // With the geo config restored, the next commit can geocode the address.
        server.config().add("geo", geo)

        // Sent: the address geocoded, the shop created; the store screen now manages it.
        tap(commit)
        idleUntil("the store registered") { lastToast() == string(R.string.submit_success) }
        assertTrue(form.isFinishing)
        val sent = JSONObject(PaymentsKit.server.requests().last { it.path == "/api/ex-shop" }.body)
        assertEquals("街角书店", sent.getString("name"))
        // The longitude comes from geocoding the address, not from the device's 116.4.
        assertEquals("113.930478", sent.getString("longitude"))
        assertEquals("图书", sent.getString("business"))
        // One image remains: two gallery pictures were added and the first was removed.
        assertEquals(1, sent.getJSONArray("images").length())
        // Once the store exists, the store screen's button switches to the manager label.
        idleUntil("the store managed") { store.binding.tvMoveInNow.text == string(R.string.store_manager) }
    }
}
