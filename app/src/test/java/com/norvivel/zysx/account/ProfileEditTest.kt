package com.norvivel.zysx.account

import account.UserManager
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.account.AccountKit.nextScreen
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.account.AccountKit.type
import com.norvivel.zysx.ui.person.ModifyHeaderActivity
import com.norvivel.zysx.ui.person.ModifyNicknameActivity
import com.norvivel.zysx.ui.person.PersonCenterActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import android.Manifest
import android.graphics.Bitmap
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.Router

@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {

    @Test
    fun nicknameIsSavedAndKeptForTheOtherScreens() {
        AccountKit.start()
        Router.toModifyNickname()
        val screen = nextScreen(ModifyNicknameActivity::class.java)
        assertEquals(UserManager.info().user?.profile?.nickname, screen.binding.etNickname.text.toString())

        // The server refuses an empty name; its message shows and the screen stays.
        type(screen.binding.etNickname, "  ")
        tap(screen.binding.btnSave)
        idleUntil("the error") { lastToast()?.contains("422") == true }
        assertFalse(screen.isFinishing)

        type(screen.binding.etNickname, "小明")
        tap(screen.binding.btnSave)
        idleUntil("the screen to close") { screen.isFinishing }
        assertEquals(string(R.string.modified_successfully), lastToast())
        assertEquals("小明", UserManager.info().user?.profile?.nickname)
        assertEquals("小明", Session.login().user?.profile?.nickname)
    }

    @Test
    fun avatarIsPickedUploadedAndKept() {
        AccountKit.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        Router.toPersonCenter()
        val person = nextScreen(PersonCenterActivity::class.java)
        tap(person.binding.layoutHeader)
        val screen = nextScreen(ModifyHeaderActivity::class.java)
        tap(screen.binding.btnSelect)

        // The gallery opens and the user picks a picture (the selector hands back its compressed copy).
        idleUntil("the gallery") { PictureSelectionConfig.listener != null }
        assertTrue(shadowOf(screen).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib."))
        val picture = File(app.cacheDir, "picked.jpg")
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { compressPath = picture.path }))

        idleUntil("the screen to close") { screen.isFinishing }
        assertEquals(string(R.string.modified_successfully), lastToast())
        val avatar = UserManager.info().user?.profile?.avatar!!
        assertTrue(avatar, avatar.contains("/files/"))
        assertEquals(avatar, Session.login().user?.profile?.avatar)
    }
}
