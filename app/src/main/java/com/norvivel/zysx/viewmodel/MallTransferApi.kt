/*
 * Submits the mall transfer map through the shared service and returns its response.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

internal suspend fun mallTransferApi(map: Map<String, Any>): ResponseBean<Any?> {
    return ApiManager.instance.apiService.submitMallTransfer(map)
}
