package com.norvivel.zysx

import account.UserManager
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.bean.UserInfoBean
import com.norvivel.zysx.viewmodel.UserViewModel
import com.norvivel.zysx.viewmodel.idleUntil

/**
 * A logged-in user for tests: logs a seed user of the backend stand-in in through the login screen's view model
 * (UserViewModel.login: token kept by UserManager, login event posted), then loads /api/me as the Mine tab does
 * after login (UserViewModel.getUserInfo: the user info kept by UserManager). Call after Backend.start().
 *
 *     Session.login()                  // 13800000000, user 10001
 *     Session.login(Session.MERCHANT)  // 13900000000, user 10002 (merchant, invited by 10001)
 */
object Session {
    const val USER = "13800000000"
    const val MERCHANT = "13900000000"
    const val PASSWORD = "abc12345"
    const val TRADE_PASSWORD = "123456"

    /** Logs [mobile] in (the seed user by default) and returns the user info UserManager now holds. */
    fun login(mobile: String = USER, password: String = PASSWORD): UserInfoBean {
        UserManager.logout()
        val viewModel = UserViewModel()
        viewModel.login(mobile, password)
        idleUntil { viewModel.loginLiveData.value != null }
        val result = viewModel.loginLiveData.value
        check(result is ApiResult.Success) { "login $mobile: $result" }
        viewModel.getUserInfo()
        idleUntil { viewModel.userInfoLiveData.value != null }
        return UserManager.getUserInfo()
    }

    fun logout() = UserManager.logout()
}
