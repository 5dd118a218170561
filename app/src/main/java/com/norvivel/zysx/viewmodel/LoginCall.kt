/*
 * Sends the login parameter map to the password-login endpoint and returns the wrapped LoginBean.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.LoginBean
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

internal suspend fun loginCall(map: Map<String, Any>): ResponseBean<LoginBean?> =
    ApiManager.instance.getApiService().loginWithPassword(map)
