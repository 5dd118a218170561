package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

/**
 * Sets a new login password with the SMS code; the map is sent as it is.
 */
internal suspend fun forgetPasswordCall(map: Map<String, Any>): ResponseBean<Any?> =
    ApiManager.instance.getApiService().resetPassword(map)
