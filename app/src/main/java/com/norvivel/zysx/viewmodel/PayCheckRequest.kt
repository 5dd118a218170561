/*
 * Wraps the collection payment check as a block for ApiRequestBuilder, so a suspended caller gets
 * true when checkCollectionPay succeeds with map and false on error.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PayCheckRequest(
    private val map: Map<String, Any>,
    private val continuation: CancellableContinuation<Boolean>
) : (ApiRequestBuilder<Any?>) -> Unit {
    override fun invoke(requestApi: ApiRequestBuilder<Any?>) {
        // The lambda is handed to the builder, not run here, so the call waits for the builder.
        requestApi.setApiSafe {
            ApiManager.apiService.checkCollectionPay(map)
        }
        requestApi.setOnSuccess {
            continuation.resume(true)
        }
        requestApi.setOnError {
            continuation.resume(false)
        }
    }
}
