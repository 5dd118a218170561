/*
 * Fetches the current user's info from the shared API service, wrapped in a ResponseBean.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.bean.UserInfoBean
import com.norvivel.zysx.network.ApiManager

internal suspend fun userInfoCall(): ResponseBean<UserInfoBean?> =
    ApiManager.instance.getApiService().getUserInfo()
