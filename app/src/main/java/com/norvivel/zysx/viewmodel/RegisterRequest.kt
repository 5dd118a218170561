/*
 * Suspends while the map is sent to register, returning the response bean as received.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

suspend fun registerRequest(map: Map<String, String>): ResponseBean<Any?> {
    return ApiManager.getApiService().register(map)
}
