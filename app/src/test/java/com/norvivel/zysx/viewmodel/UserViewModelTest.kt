/*
 * Checks that a request sent with a stale token clears the stored token and that the suspended
 * call still returns, with null, rather than hanging.
 */
package com.norvivel.zysx.viewmodel

import account.UserManager
import com.norvivel.zysx.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserViewModelTest {

    @Test
    fun staleTokenLogsOutAndTheSuspendCallStillReturns() {
        Backend.start()
        UserManager.setToken("stale")
        val remain = awaitMain { PointViewModel().suspendGetRemainTask() }

        assertNull(remain)
        assertEquals("", UserManager.getToken())
    }
}
