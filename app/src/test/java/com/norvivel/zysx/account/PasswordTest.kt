/*
 * Exercises ModifyPasswordActivity in the two modes the security centre opens it in. In
 * login-password mode, success logs the user out and leads to MainActivity; in trade-password
 * mode, success only closes the screen. open picks the mode by the row it taps, and title reads
 * the title view to confirm which mode opened. Each test requests an SMS, takes the code from
 * BackendServer, steps through the local checks by their toasts, and then checks the outcome
 * through lastBody or Session.login.
 */
package com.norvivel.zysx.account

import account.UserManager
import android.widget.TextView
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastBody
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.account.AccountKit.nextScreen
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.account.AccountKit.type
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.ui.password.ModifyPasswordActivity
import com.norvivel.zysx.ui.setting.SecurityCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN") // a device in the app's own language
class PasswordTest {

    /** Security centre → the row for the login or the trade password. */
    private fun open(loginPassword: Boolean): ModifyPasswordActivity {
        AccountKit.start()
        Router.toSecurityCenter()
        val security = nextScreen(SecurityCenterActivity::class.java)
        // Both rows open the same activity; only the tapped row decides its mode.
        tap(if (loginPassword) security.binding.tvModifyLoginPassword else security.binding.tvModifyDealPassword)
        return nextScreen(ModifyPasswordActivity::class.java)
    }

    private fun title(screen: ModifyPasswordActivity) = screen.findViewById<TextView>(R.id.tv_title).text.toString()

    @Test
    fun changingTheLoginPasswordLogsOut() {
        val screen = open(loginPassword = true)
        assertEquals(string(R.string.modify_login_password), title(screen))
        // The phone field arrives filled with the logged-in user's number.
        assertEquals(Session.USER, screen.binding.etPhoneNum.text.toString())
        tap(screen.binding.tvSendCode)
        idleUntil("the countdown") { screen.binding.tvSendCode.text == string(R.string.remaining_resend_times, 60) }
        // The /api/sms body carries sms_type 4 here and 5 in the trade-password test, which is how
        // the two requests differ.
        assertTrue(lastBody("/api/sms").contains("\"sms_type\":4"))
        type(screen.binding.etCode, BackendServer.lastSmsCode(Session.USER))
        tap(screen.binding.btnModify)
        assertEquals(string(R.string.new_password_cannot_be_empty), lastToast())
        // "1234567" has 7 characters and is refused for length; "changed123", with 10, is
        // accepted.
        type(screen.binding.etPassword, "1234567")
        tap(screen.binding.btnModify)
        assertEquals(string(R.string.password_min_length_limit_error), lastToast())
        type(screen.binding.etPassword, "changed123")
        tap(screen.binding.btnModify)

        // The test waits for logout rather than for the screen to close. nextScreen(MainActivity)
        // then confirms where the app leads.
        idleUntil("logged out") { !UserManager.isLogin() }
        assertEquals(string(R.string.modified_successfully), lastToast())
        nextScreen(MainActivity::class.java)
        assertEquals("10001", Session.login(Session.USER, "changed123").user?.id)
    }

    @Test
    fun changingTheTradePasswordChecksItsLengthAndCloses() {
        val screen = open(loginPassword = false)
        assertEquals(string(R.string.modify_pay_password), title(screen))
        // In this mode, an empty code is reported before any password check.
        tap(screen.binding.btnModify)
        assertEquals(string(R.string.code_cannot_be_empty), lastToast())
        tap(screen.binding.tvSendCode)
        idleUntil("the countdown") { screen.binding.tvSendCode.text == string(R.string.remaining_resend_times, 60) }
        assertTrue(lastBody("/api/sms").contains("\"sms_type\":5"))
        type(screen.binding.etCode, BackendServer.lastSmsCode(Session.USER))
        tap(screen.binding.btnModify)
        assertEquals(string(R.string.pay_password_cannot_be_empty), lastToast())
        type(screen.binding.etPassword, "12345678")
        tap(screen.binding.btnModify)
        // "12345678" has 8 digits and is refused for length; "654321", with 6, passes.
        assertEquals(string(R.string.pay_password_length_limit_error), lastToast())
        type(screen.binding.etPassword, "654321")
        // A wrong code: the server's message, and the screen stays.
        val code = BackendServer.lastSmsCode(Session.USER)
        // Picks "111111" when the real code is "000000" and "000000" otherwise, so the typed code
        // always differs from the sent one.
        type(screen.binding.etCode, if (code == "000000") "111111" else "000000")
        tap(screen.binding.btnModify)
        idleUntil("the error") { lastToast()!!.contains("1031") }
        assertFalse(screen.isFinishing)
        type(screen.binding.etCode, code)
        tap(screen.binding.btnModify)

        idleUntil("the screen to close") { screen.isFinishing }
        assertEquals(string(R.string.modified_successfully), lastToast())
        // Unlike the login mode, the user stays logged in; the new trade password shows up in the
        // request body.
        assertTrue(lastBody("/api/user/trade-password").contains("654321"))
        assertTrue(UserManager.isLogin())
    }
}
