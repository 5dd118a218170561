/*
 * Covers login, registration, password reset and the agreement and help links, each starting from
 * AccountKit.start(null). The class registers itself on the default EventBus in openLogin and in
 * the Mine test, so onEvent gathers each posted EventBean into events; fromLogin does not
 * register. Captcha and SMS codes are read back from BackendServer rather than from the screen.
 * idleUntil waits for each asynchronous request before toasts, closed screens or UserManager state
 * are asserted.
 */
package com.norvivel.zysx.account

import account.UserManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.account.AccountKit.nextScreen
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.account.AccountKit.type
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.ui.login.LoginActivity
import com.norvivel.zysx.ui.password.ForgetPasswordActivity
import com.norvivel.zysx.ui.register.RegisterActivity
import com.norvivel.zysx.ui.web.WebActivity
import com.norvivel.zysx.widget.VerificationCodeView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import java.time.Duration
import stubs.sdk.PushService
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN") // a device in the app's own language
class LoginTest {
    /**
     * JUnit creates a new instance for each test method, so this list starts empty every time. It
     * fills only where this instance registered.
     */
    private val events = mutableListOf<EventBean>()

    /**
     * EventBus calls this for each posted EventBean once register(this) has run.
     */
    @Subscribe
    fun onEvent(event: EventBean) {
        events += event
    }

    private fun openLogin(): LoginActivity {
        // Starts logged out; the wrong-password test relies on this when it asserts that
        // UserManager.isLogin() stays false.
        AccountKit.start(null)
        // Registration must come before the login tap, or the EventBean posted on success never
        // reaches events.
        EventBus.getDefault().register(this)
        Router.toLogin()
        return nextScreen(LoginActivity::class.java)
    }

    @Test
    fun loginFromMineKeepsTheSessionAndMineShowsTheUser() {
        AccountKit.start(null)
        EventBus.getDefault().register(this)
        // mineTab hands back the main screen as well, because main is resumed later to make Mine
        // refresh.
        val (main, mine) = AccountKit.mineTab()
        tap(mine.binding.layoutLogin)
        val login = nextScreen(LoginActivity::class.java)
        assertEquals("+86", login.binding.tvAreaCode.text.toString())
        type(login.binding.etPhoneNum, Session.USER)
        type(login.binding.etPassword, Session.PASSWORD)
        tap(login.binding.btnLogin)

        idleUntil("login to close") { login.isFinishing }
        assertTrue(UserManager.getToken().isNotEmpty())
        // Exactly one EventBean(1, true) is expected; a missing or repeated post breaks the list
        // equality.
        assertEquals(listOf(EventBean(1, true)), events)
        AccountKit.resume(main)
        // The push alias is set asynchronously after resume. "10001" is the same user id that the
        // reset test gets from Session.login.
        idleUntil("pushes addressed to the user") { PushService.alias() == "10001" }
        idleUntil("Mine to show the user") { mine.binding.tvNickname.text.toString() == "种子用户" }
        assertEquals(View.GONE, mine.binding.layoutLogin.visibility)
    }

    @Test
    fun emptyFieldsAndAWrongPasswordKeepTheUserOnTheScreen() {
        val login = openLogin()
        tap(login.binding.btnLogin)
        assertEquals(string(R.string.PleaseEnterAccountOrPhoneNumber), lastToast())

        type(login.binding.etPhoneNum, Session.USER)
        // A password of only spaces counts as empty, so the check ignores whitespace.
        type(login.binding.etPassword, "   ")
        tap(login.binding.btnLogin)
        assertEquals(string(R.string.PleaseEnterPassword), lastToast())

        type(login.binding.etPassword, "wrong-password")
        tap(login.binding.btnLogin)
        // After the server's error message, nothing may have changed: the button is enabled again,
        // the screen is open, no one is logged in and no event was posted.
        idleUntil("the error") { lastToast()!!.contains("账号或密码错误") }
        assertTrue(login.binding.btnLogin.isEnabled)
        assertFalse(login.isFinishing)
        assertFalse(UserManager.isLogin())
        assertTrue(events.isEmpty())
    }

    @Test
    fun agreementLinksAndHelpOpenTheirPages() {
        val login = openLogin()
        val text = login.binding.tvAgreement.text as Spanned
        // getSpans gives no guaranteed order, so sorting by span start puts the links in text
        // order to match the expected list.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《服务协议》", "《隐私政策》"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // Each click opens a WebActivity, and nextScreen takes it before the next click so each
        // URL pairs with its span.
        val pages = links.map { link ->
            link.onClick(login.binding.tvAgreement)
            nextScreen(WebActivity::class.java).url
        }
        assertEquals(listOf("https://doc.portal.example/service-agreement.html", "https://doc.portal.example/privacy-policy.html"), pages)
        // The help icon: the questions about accounts.
        tap(login.binding.ivIntro)
        assertEquals("https://doc.example/auth-question.html", nextScreen(WebActivity::class.java).url)
    }

    /**
     * Used only by the registration tests, in place of the existing Session.USER.
     */
    private val mobile = "13700000001"

    /**
     * Unlike openLogin, this does not register on EventBus, so events plays no part in these
     * tests.
     */
    private fun fromLogin(): LoginActivity {
        AccountKit.start(null)
        Router.toLogin()
        return nextScreen(LoginActivity::class.java)
    }

    /** The captcha [view] shows, once it has arrived. */
    private fun captcha(view: VerificationCodeView): String {
        // Waits up to 30 000 ms for either the image or the retry button. Asserting the image next
        // makes a failed load report the last toast instead of just timing out. The code comes
        // from BackendServer because the image cannot be read as text.
        idleUntil("the captcha image", 30_000) { View.VISIBLE in listOf(view.binding.iv.visibility, view.binding.tvRetry.visibility) }
        assertEquals("no captcha: ${lastToast()}", View.VISIBLE, view.binding.iv.visibility)
        return BackendServer.lastCaptchaCode()
    }

    @Test
    fun registerWithCaptchaAndSmsCodeThenLogIn() {
        val register = fromLogin().run {
            tap(binding.layoutRegister)
            nextScreen(RegisterActivity::class.java)
        }
        assertEquals("+86", register.binding.tvAreaCode.text.toString())
        type(register.binding.etPhoneNum, mobile)
        type(register.binding.etVerificationCode, captcha(register.binding.viewVerificationCode))
        tap(register.binding.btnSendSms)
        // The countdown starts at 60 only once the send has succeeded.
        idleUntil("the countdown") { register.binding.btnSendSms.text == string(R.string.rest_time, 60) }
        // While it counts down, a tap sends nothing; after 60 s the button offers a code again.
        tap(register.binding.btnSendSms)
        // The tap during the countdown must not add a request, so /api/sms is still counted once.
        assertEquals(1, AccountKit.server.requests().count { it.path == "/api/sms" })
        // idleFor moves the main looper's clock 60 seconds ahead, running the countdown to its end
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(string(R.string.get_sms_code2), register.binding.btnSendSms.text.toString())
        type(register.binding.etSmsCode, BackendServer.lastSmsCode(mobile))
        type(register.binding.etPassword, "newpass123")
        type(register.binding.etDealPassword, "654321")
        type(register.binding.etInviteCode, "INV888")
        tap(register.binding.btnRegister)

        idleUntil("register to close") { register.isFinishing }
        assertEquals(string(R.string.register_success), lastToast())
        // Logging in with the new credentials proves the account exists. The inviter's mobile is
        // compared in the masked form the server returns.
        assertEquals("138****0000", Session.login(mobile, "newpass123").inviter?.mobile)
    }

    @Test
    fun registerChecksEachFieldInTurn() {
        val register = fromLogin().run {
            tap(binding.layoutRegister)
            nextScreen(RegisterActivity::class.java)
        }
        // Tapping the view fetches a new captcha, and assertNotEquals shows it replaced the first.
        // Only the later code is typed.
        val first = captcha(register.binding.viewVerificationCode)
        tap(register.binding.viewVerificationCode)
        val code = captcha(register.binding.viewVerificationCode)
        assertNotEquals(first, code)

        // expect taps register and checks the toast. Each step fills just the field the last toast
        // named, so the order shows: phone, captcha, SMS, password, trade password, invite code.
        fun expect(toast: Int) {
            tap(register.binding.btnRegister)
            assertEquals(string(toast), lastToast())
        }
        expect(R.string.please_input_phone_num)
        type(register.binding.etPhoneNum, mobile)
        expect(R.string.please_input_verification_code)
        type(register.binding.etVerificationCode, code)
        expect(R.string.please_input_sms_code)
        type(register.binding.etSmsCode, "123456")
        expect(R.string.please_input_password)
        type(register.binding.etPassword, "short")
        // "short" has 5 characters, below the 8 the toast names; "newpass123" has 10.
        expect(R.string.please_input_more_than_8_password)
        type(register.binding.etPassword, "newpass123")
        expect(R.string.please_input_deal_password)
        type(register.binding.etDealPassword, "12345")
        // "12345" has 5 digits, one short of the six required.
        expect(R.string.please_input_deal_password_six)
        type(register.binding.etDealPassword, "123456")
        expect(R.string.please_input_invite_code)
        // No code was sent to this phone: the server's message, and the screen stays.
        type(register.binding.etInviteCode, "INV888")
        tap(register.binding.btnRegister)
        // "123456" was never sent to this phone, so the server refuses it. The test waits for its
        // code and checks that the screen stays.
        idleUntil("the error") { lastToast()!!.contains("1030") }
        assertTrue(register.binding.btnRegister.isEnabled)
        assertFalse(register.isFinishing)
    }

    @Test
    fun resetPasswordThenLogInWithTheNewOne() {
        val reset = fromLogin().run {
            tap(binding.tvForgetPassword)
            nextScreen(ForgetPasswordActivity::class.java)
        }
        tap(reset.binding.btnResetPassword)
        assertEquals(string(R.string.hint_phone), lastToast())
        type(reset.binding.etPhoneNum, Session.USER)
        tap(reset.binding.btnSendSms)
        // The send button checks the captcha field itself, so a phone number alone does not
        // request an SMS.
        assertEquals(string(R.string.hint_captcha_code), lastToast())
        type(reset.binding.etVerificationCode, captcha(reset.binding.viewVerificationCode))
        tap(reset.binding.btnSendSms)
        // This screen's countdown uses send_sms_count, where registration uses rest_time.
        idleUntil("the countdown") { reset.binding.btnSendSms.text == string(R.string.send_sms_count, 60) }
        tap(reset.binding.btnResetPassword)
        assertEquals(string(R.string.hint_sms_code), lastToast())
        type(reset.binding.etSmsCode, BackendServer.lastSmsCode(Session.USER))
        tap(reset.binding.btnResetPassword)
        assertEquals(string(R.string.hint_password), lastToast())
        type(reset.binding.etPassword, "another123")
        tap(reset.binding.btnResetPassword)

        idleUntil("reset to close") { reset.isFinishing }
        assertEquals(string(R.string.reset_password_success), lastToast())
        // Logging in with the new password returns the same user id, so the reset changed this
        // account and did not create another.
        assertEquals("10001", Session.login(Session.USER, "another123").user?.id)
        UserManager.logout()
    }
}
