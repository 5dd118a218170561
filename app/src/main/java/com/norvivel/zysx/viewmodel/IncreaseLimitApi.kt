/*
 * Sends the limit-increase map to the service's withdrawBusiness call and returns its response.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

internal suspend fun increaseLimitApi(map: MutableMap<String, Any>): ResponseBean<Any?> {
    return ApiManager.instance.apiService.withdrawBusiness(map)
}
