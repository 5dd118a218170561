/*
 * Clears the published user info on any failure, and logs out only for code 400.
 */
package com.norvivel.zysx.viewmodel

import account.UserManager
import com.norvivel.zysx.bean.ApiException

/**
 * 用户信息请求失败
 */
internal fun UserViewModel.userInfoError(e: ApiException) {
    userInfoLiveData.value = null
    if (e.code == 400) {
        UserManager.instance.logout()
    }
}
