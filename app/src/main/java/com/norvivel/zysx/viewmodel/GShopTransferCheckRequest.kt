/*
 * Turns the callback-style check request into a suspending call: the caller passes the
 * continuation it waits on, and the check map goes to the check endpoint.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GShopTransferCheckRequest(
    private val map: Map<String, Any?>,
    private val continuation: CancellableContinuation<Boolean>
) : (ApiRequestBuilder<Any>) -> Unit {
    override fun invoke(requestApi: ApiRequestBuilder<Any>) {
        requestApi.setApiSafe {
            ApiManager.apiService.checkGShopTransfer(map)
        }
        // Resume the suspended caller with whether the check passed
        requestApi.onSuccess { continuation.resume(true) }
        // A failed check reaches the caller as a plain false rather than as an exception.
        requestApi.onError { continuation.resume(false) }
    }
}
