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
import com.norvivel.zysx.ui.person.ModifyNicknameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
}
