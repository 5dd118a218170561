/*
 * Tests the person centre and screens reached from it or from Mine: profile fields, copying the
 * invite code, region choice with location permission, composite fee totals, nickname editing and
 * avatar upload. noFixYet clears location state before each test, and open logs in as the given
 * mobile (MERCHANT by default) and routes to PersonCenterActivity. picker waits for a shown g1.a_2
 * dialog, and placeRequests counts calls to /api/user/place. Results are checked on screen,
 * through toasts and TipDialogs, and against the server with Session.login or lastBody.
 */
package com.norvivel.zysx.account

import account.UserManager
import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.provider.Settings
import android.view.View
import coil.util.CoilUtils
import com.amap.api.location.AMapLocation
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.account.AccountKit.dialog
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.account.AccountKit.nextScreen
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.account.AccountKit.tapText
import com.norvivel.zysx.account.AccountKit.type
import com.norvivel.zysx.dialog.TipDialog
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.ui.person.ModifyHeaderActivity
import com.norvivel.zysx.ui.person.ModifyNicknameActivity
import com.norvivel.zysx.ui.person.PersonCenterActivity
import com.norvivel.zysx.ui.person.composite.CompositeActivity
import com.norvivel.zysx.utils.LocationHolder
import com.norvivel.zysx.utils.ProcessNameCache
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.Router
import stubs.host.ShadowAMapLocationClient

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN") // a device in the app's own language
class PersonTest {
    /**
     * The one application used for granting permissions and reading the clipboard.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test. Both holders are reached statically, so without this their values
     * would carry over from an earlier test.
     */
    @Before
    fun noFixYet() {
        LocationHolder.location = null
        ProcessNameCache.processName = "" // the regions a main screen of an earlier test loaded
    }

    private fun open(mobile: String = Session.MERCHANT): PersonCenterActivity {
        AccountKit.start(mobile)
        Router.toPersonCenter()
        return nextScreen(PersonCenterActivity::class.java)
    }

    /** The region picker on screen. */
    private fun picker(): g1.a_2 {
        // Shown, with the regions it parses off the main thread.
        idleUntil("the region picker") { ShadowDialog.getShownDialogs().any { it is g1.a_2 && it.isShowing && it.provinceWheelView.currentItem != null } }
        return ShadowDialog.getShownDialogs().filterIsInstance<g1.a_2>().first { it.isShowing }
    }

    /**
     * Counts requests to /api/user/place. The first test uses this to show the regions were
     * fetched once over two openings.
     */
    private fun placeRequests() = AccountKit.server.requests().count { it.path == "/api/user/place" }

    @Test
    fun personCentreShowsTheUserAndSetsTheRegionOnce() {
        // Granted up front, so tapping the address row goes straight to location, unlike the
        // denied test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // A fixed device location, later read back from LocationHolder as longitude 113.93 within
        // 0.001.
        ShadowAMapLocationClient.setDeviceLocation(AMapLocation("gps").apply { latitude = 22.53; longitude = 113.93 })
        val person = open()
        with(person.binding) {
            assertEquals(Session.MERCHANT, tvPhone.text.toString())
            assertEquals("INV999", tvInviteCode.text.toString())
            assertEquals("138****0000", tvSharerPhone.text.toString())
            assertEquals(string(R.string.tv_not_selected), tvAddress.text.toString())
        }
        tap(person.binding.layoutInviteCode)
        assertEquals("INV999", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals(string(R.string.copied_text), lastToast())

        // Location, then the region picker; cancelled, it opens again from the cached regions.
        tap(person.binding.layoutAddress)
        tapText(picker().window!!.decorView, "取消")
        tap(person.binding.layoutAddress)
        val picker = picker().window!!.decorView
        assertEquals(113.93, LocationHolder.location!!.longitude, 0.001)
        // One request after two openings shows that the second opening reused the cached regions.
        assertEquals(1, placeRequests())
        tapText(picker, "广东省")
        tapText(picker, "深圳市")
        tapText(picker, "南山区")
        tapText(picker, "确定")
        // Confirming a region asks first through a TipDialog that names the joined region; only
        // its confirm saves it.
        val tip = dialog(person, TipDialog::class.java)
        assertEquals(string(R.string.tv_switch_address_tip, "广东省 深圳市 南山区"), tip.binding.tvContent.text.toString())
        tap(tip.binding.tvSure)

        idleUntil("the region shown") { person.binding.tvAddress.text.toString() == "广东省 深圳市 南山区" }
        assertEquals(View.GONE, person.binding.ivAddress.visibility)
        // The address request body must contain 440305, checked as a substring.
        assertTrue(AccountKit.lastBody("/api/user/address").contains("440305"))

        // Set once: a tap does nothing more.
        val dialogs = ShadowDialog.getShownDialogs().size
        tap(person.binding.layoutAddress)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun deniedLocationLeadsToTheAppSettings() {
        val person = open()
        tap(person.binding.layoutAddress)
        // Every requested permission is answered with -1, PackageManager.PERMISSION_DENIED, which
        // stands for the user refusing them all.
        val request = shadowOf(person).lastRequestedPermission
        person.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        val tip = dialog(person, TipDialog::class.java)
        assertEquals(string(R.string.tv_permission_location_content), tip.binding.tvContent.text.toString())
        tap(tip.binding.tvSure)
        // Confirming starts the app-details settings intent. With no fix ever taken,
        // LocationHolder stays null.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(person).nextStartedActivity.action)
        assertNull(LocationHolder.location)
    }

    @Test
    fun compositeShowsTheFeeTotals() {
        val person = open(Session.USER)
        // A 100 GM exchange at a 3 % fee, made earlier.
        val done = runBlocking {
            ApiManager.apiService.createExchange(mapOf("type" to 1, "coin_id" to 1, "number" to 100, "password" to Session.TRADE_PASSWORD))
        }
        // Checking code 200 keeps a failed setup from showing up as a wrong total.
        assertEquals(200, done.code)
        tap(person.binding.tvComposite)
        val composite = nextScreen(CompositeActivity::class.java)
        idleUntil("the totals") { composite.binding.tvExchange.text.isNotEmpty() }
        // Withdraw shows 0 because this test makes no withdrawal.
        assertEquals("3", composite.binding.tvExchange.text.toString())
        assertEquals("0", composite.binding.tvWithdraw.text.toString())
    }


    @Test
    fun nicknameFromMineIsSavedAndShownThere() {
        AccountKit.start()
        val (main, mine) = AccountKit.mineTab()
        // The nickname must have loaded before it is tapped, or the editor could open with an
        // empty name.
        idleUntil("the user in Mine") { mine.binding.tvNickname.text.toString() == "种子用户" }
        tap(mine.binding.tvNickname)
        val screen = nextScreen(ModifyNicknameActivity::class.java)
        // The editor arrives filled with the current nickname.
        assertEquals(UserManager.info().user?.profile?.nickname, screen.binding.etNickname.text.toString())

        // The server refuses an empty name; its message shows and the screen stays.
        type(screen.binding.etNickname, "  ")
        tap(screen.binding.btnSave)
        // With ?. and == true, a missing toast counts as no match, so the wait goes on until one
        // arrives.
        idleUntil("the error") { lastToast()?.contains("422") == true }
        assertFalse(screen.isFinishing)

        type(screen.binding.etNickname, "小明")
        tap(screen.binding.btnSave)
        idleUntil("the screen to close") { screen.isFinishing }
        assertEquals(string(R.string.modified_successfully), lastToast())
        AccountKit.resume(main)
        // Resuming main is enough for Mine to show the new name without waiting.
        assertEquals("小明", mine.binding.tvNickname.text.toString())
        assertEquals("小明", Session.login().user?.profile?.nickname)
    }

    @Test
    fun avatarIsPickedUploadedAndShownInMine() {
        AccountKit.start()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val (main, mine) = AccountKit.mineTab()
        tap(mine.binding.ivHeader)
        val person = nextScreen(PersonCenterActivity::class.java)
        tap(person.binding.layoutHeader)
        val screen = nextScreen(ModifyHeaderActivity::class.java)
        tap(screen.binding.btnSelect)

        // The gallery opens and the user picks a picture (the selector hands back its compressed copy).
        idleUntil("the gallery") { PictureSelectionConfig.listener != null }
        assertTrue(shadowOf(screen).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib."))
        val picture = File(app.cacheDir, "picked.jpg")
        // Writes a 64×64 JPEG at quality 90 into the cache as the chosen picture.
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Delivers the pick by calling the listener with only compressPath set.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { compressPath = picture.path }))

        idleUntil("the screen to close") { screen.isFinishing }
        assertEquals(string(R.string.modified_successfully), lastToast())
        // The !! fails the test if no avatar was stored. The assertion message prints the avatar
        // when it lacks "/files/".
        val avatar = UserManager.info().user?.profile?.avatar!!
        assertTrue(avatar, avatar.contains("/files/"))
        assertEquals(avatar, Session.login().user?.profile?.avatar)
        AccountKit.resume(main)
        // Coil's metadata on the ImageView holds the memory cache key, and it must contain the new
        // avatar URL to prove Mine loaded that image.
        idleUntil("the new avatar in Mine") { CoilUtils.metadata(mine.binding.ivHeader)?.memoryCacheKey.toString().contains(avatar) }
    }
}
