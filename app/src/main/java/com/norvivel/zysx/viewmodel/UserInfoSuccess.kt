/*
 * A non-null result is saved, then its user id goes to logoutSdks and the push alias.
 */
package com.norvivel.zysx.viewmodel

import account.UserManager
import com.norvivel.zysx.bean.UserInfoBean
import com.norvivel.zysx.sdk.push.PushSdk
import sdk.ThirdPartySdkInit

/**
 * 用户信息请求成功
 */
internal fun UserViewModel.userInfoSuccess(bean: UserInfoBean?) {
    bean?.let {
        UserManager.instance.saveUserInfo(it)
        ThirdPartySdkInit.logoutSdks(it.user?.id)
        PushSdk.instance.setAlias(it.user?.id)
    }
    // Null is published too, so observers still get a result.
    userInfoLiveData.value = bean
}
