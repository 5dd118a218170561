/*
 * Sets up the forgot-password builder to send the map through forgetPasswordCall and pass the
 * outcome to its handlers.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiRequestBuilder

internal fun UserViewModel.forgetPasswordRequest(
    map: Map<String, Any>,
    requestApi: ApiRequestBuilder<Any>,
) {
    requestApi.apiSafe { forgetPasswordCall(map) }
    requestApi.onSuccess { forgetPasswordSuccess(it) }
    requestApi.onError { forgetPasswordError(it) }
}
