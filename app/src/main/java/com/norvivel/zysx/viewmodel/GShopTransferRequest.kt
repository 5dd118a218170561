/*
 * Lets a coroutine suspend on a transfer submission: the map goes to the submit endpoint, and the
 * result resumes the waiting continuation.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GShopTransferRequest(
    private val map: Map<String, Any?>,
    private val continuation: CancellableContinuation<Boolean>
) : (ApiRequestBuilder<Any>) -> Unit {
    override fun invoke(requestApi: ApiRequestBuilder<Any>) {
        requestApi.setApiSafe {
            ApiManager.apiService.submitGShopTransfer(map)
        }
        // Resume the suspended caller with whether the transfer succeeded
        requestApi.onSuccess { continuation.resume(true) }
        // A continuation can be resumed only once, so the builder should fire just one of these
        // callbacks.
        requestApi.onError { continuation.resume(false) }
    }
}
