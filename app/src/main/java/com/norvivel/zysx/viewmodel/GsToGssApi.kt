/*
 * Passes the map to the shared service's convertGsToGss call, returning its response.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

internal suspend fun gsToGssApi(map: Map<String, Any>): ResponseBean<Any?> {
    return ApiManager.instance.apiService.convertGsToGss(map)
}
