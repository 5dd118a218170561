package com.norvivel.zysx.viewmodel

import account.UserManager
import com.norvivel.zysx.Backend
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.bean.EventBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserViewModelTest {
    private val events = mutableListOf<EventBean>()

    @Subscribe
    fun onEvent(event: EventBean) {
        events.add(event)
    }

    @Before
    fun setUp() {
        Backend.start()
        UserManager.logout()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun loginStoresTokenPostsLoginEventAndUserInfoIsSaved() {
        val vm = UserViewModel()
        vm.login("13800000000", "abc12345")
        idleUntil { vm.loginLiveData.value != null }

        assertTrue(vm.loginLiveData.value is ApiResult.Success)
        assertTrue(UserManager.getToken().isNotEmpty())
        assertEquals(listOf(EventBean(1, true)), events)

        // The stored token authorizes /api/me, and what it returns is kept by UserManager.
        vm.getUserInfo()
        idleUntil { vm.userInfoLiveData.value != null }
        assertEquals("10001", UserManager.getUserBean().user?.id)
    }

    @Test
    fun staleTokenLogsOutAndTheSuspendCallStillReturns() {
        UserManager.setToken("stale")
        val remain = awaitMain { PointViewModel().suspendGetRemainTask() }

        assertNull(remain)
        assertEquals("", UserManager.getToken())
    }
}
