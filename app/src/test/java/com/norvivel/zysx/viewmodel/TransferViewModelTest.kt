/*
 * Checks that a business error from the backend ends a suspended transfer order with null instead
 * of leaving the caller waiting. Before each test, the backend is started, any old session is
 * cleared and a user logs in. Each suspend call then runs on the main looper through awaitMain.
 */
package com.norvivel.zysx.viewmodel

import account.UserManager
import com.norvivel.zysx.Backend
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransferViewModelTest {
    private val vm = TransferViewModel()

    @Before
    fun logIn() {
        Backend.start()
        UserManager.logout()
        val user = UserViewModel()
        user.login("13800000000", "abc12345")
        // Login answers asynchronously, so setup idles until a token is stored; otherwise the
        // order calls would run signed out.
        idleUntil { UserManager.getToken().isNotEmpty() }
    }

    @Test
    fun businessErrorEndsTheSuspendedOrderWithNull() {
        // Paying one's own collection key is refused (code 1303): the caller gets null instead of waiting.
        val key = awaitMain { vm.suspendGetReceiveQrCodeConfig() }!!.key
        assertNull(awaitMain { vm.placeOrder(key, 1.0, "", 2) })
    }
}
