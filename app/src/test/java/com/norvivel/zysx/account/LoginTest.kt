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
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.ui.login.LoginActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.Router

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val events = mutableListOf<EventBean>()

    @Subscribe
    fun onEvent(event: EventBean) {
        events += event
    }

    private fun openLogin(): LoginActivity {
        AccountKit.start(null)
        EventBus.getDefault().register(this)
        Router.toLogin()
        return nextScreen(LoginActivity::class.java)
    }

    @Test
    fun loginKeepsTheSessionTellsTheScreensAndCloses() {
        val login = openLogin()
        assertEquals("+86", login.binding.tvAreaCode.text.toString())
        type(login.binding.etPhoneNum, Session.USER)
        type(login.binding.etPassword, Session.PASSWORD)
        tap(login.binding.btnLogin)

        idleUntil("login to close") { login.isFinishing }
        assertTrue(UserManager.getToken().isNotEmpty())
        assertEquals(listOf(EventBean(1, true)), events)
    }

    @Test
    fun emptyFieldsAndAWrongPasswordKeepTheUserOnTheScreen() {
        val login = openLogin()
        tap(login.binding.btnLogin)
        assertEquals(string(R.string.PleaseEnterAccountOrPhoneNumber), lastToast())

        type(login.binding.etPhoneNum, Session.USER)
        type(login.binding.etPassword, "   ")
        tap(login.binding.btnLogin)
        assertEquals(string(R.string.PleaseEnterPassword), lastToast())

        type(login.binding.etPassword, "wrong-password")
        tap(login.binding.btnLogin)
        idleUntil("the error") { lastToast()!!.contains("账号或密码错误") }
        assertTrue(login.binding.btnLogin.isEnabled)
        assertFalse(login.isFinishing)
        assertFalse(UserManager.isLogin())
        assertTrue(events.isEmpty())
    }
}
