/*
 * Drives the authentication centre under Robolectric, from primary auth through paid face auth.
 * Each step is checked through toasts, button text and state, the requests recorded by
 * AccountKit.server, and finally UserManager and the server's view from Session.login(). The order
 * matters: face auth is refused until primary auth has finished, and the pay confirmation must
 * come before AuthActivity opens.
 */
package com.norvivel.zysx.account

import account.UserManager
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.account.AccountKit.dialog
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.account.AccountKit.nextScreen
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.account.AccountKit.type
import com.norvivel.zysx.dialog.TipDialog
import com.norvivel.zysx.ui.auth.AuthActivity
import com.norvivel.zysx.ui.auth.AuthCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN") // a device in the app's own language
class AuthTest {

    @Test
    fun primaryAuthThenPaidFaceAuthWithNameAndIdNumber() {
        AccountKit.start()
        Router.toAuthCenter()
        val centre = nextScreen(AuthCenterActivity::class.java)
        assertEquals(string(R.string.auth_now), centre.binding.tvAuthPrimary.text.toString())

        // Face auth waits for primary auth.
        tap(centre.binding.tvAuthFace)
        assertEquals(string(R.string.need_primary_auth), lastToast())

        tap(centre.binding.tvAuthPrimary)
        // Primary auth completes asynchronously, so the test pumps until the button reads
        // "finished" instead of checking right after the tap.
        idleUntil("primary auth") { centre.binding.tvAuthPrimary.text == string(R.string.finished) }
        assertFalse(centre.binding.tvAuthPrimary.isEnabled)
        // Finishing primary auth leaves UserManager at level 2, and the next face tap then gets
        // past the need_primary_auth toast.
        assertEquals(2, UserManager.getVLevel())

        // Not paid yet: 1 GS is asked for first.
        tap(centre.binding.tvAuthFace)
        // With nothing paid yet, the face tap shows a TipDialog instead of opening AuthActivity.
        // Confirming it sends the pay request that the next assertions check.
        val tip = dialog(centre, TipDialog::class.java)
        assertEquals(string(R.string.pay_1gs_to_auth), tip.binding.tvContent.text.toString())
        tap(tip.binding.tvSure)
        val auth = nextScreen(AuthActivity::class.java)
        assertTrue(AccountKit.server.requests().any { it.path == "/api/face/verification/pay" })

        // Local checks report by toast in order: the name first, then the ID number.
        tap(auth.binding.btnAuth)
        assertEquals(string(R.string.enter_full_name), lastToast())
        type(auth.binding.etFullName, "张三")
        tap(auth.binding.btnAuth)
        assertEquals(string(R.string.enter_id_number), lastToast())
        // A malformed number: the server's message, and the screen stays.
        type(auth.binding.etIdNumber, "11010119900307")
        tap(auth.binding.btnAuth)
        idleUntil("the error") { lastToast()!!.contains("1093") }
        assertFalse(auth.isFinishing)
        type(auth.binding.etIdNumber, "11010119900307777X")
        tap(auth.binding.btnAuth)
        idleUntil("auth to close") { auth.isFinishing }
        assertEquals(string(R.string.auth_success), lastToast())

        // Resuming the centre makes it refresh its face row. Session.login() then shows that the
        // server kept face_authed.
        AccountKit.resume(centre)
        assertEquals(string(R.string.finished), centre.binding.tvAuthFace.text.toString())
        assertTrue(Session.login().user?.profile?.face_authed == true)
    }
}
