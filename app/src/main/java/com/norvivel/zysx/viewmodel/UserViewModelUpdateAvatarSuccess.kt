/*
 * Writes the new avatar into the cached user info, passes it to saveUserInfo, then reports
 * success.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiResult
import account.UserManager

fun UserViewModel.onUpdateAvatarSuccess(avatar: String, t: Any?) {
    // Safe calls make this a no-op when user or profile is null.
    UserManager.userInfo().user?.profile?.avatar = avatar
    UserManager.saveUserInfo(UserManager.userInfo())
    updateAvatarLiveData.value = ApiResult.Success(t)
}
