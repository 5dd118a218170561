/*
 * Turns one order placement into a result for a suspended coroutine. Invoking the block with a
 * request builder registers the service call for the stored field map, and the success or error
 * callback resumes the caller's continuation.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.PlaceOrderBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation

class PlaceOrderRequestBlock(
    private val map: Map<String, Any?>,
    private val continuation: CancellableContinuation<PlaceOrderBean?>
) : (ApiRequestBuilder<PlaceOrderBean>) -> Unit {
    override fun invoke(requestApi: ApiRequestBuilder<PlaceOrderBean>) {
        requestApi.apply {
            setApiSafe {
                // The map is passed to the service unchanged, and its keys and values are not
                // checked here.
                ApiManager.apiService.placeCollectionOrder(
                    map
                )
            }
            setOnSuccess {
                // The bean from the builder goes straight back to the suspended caller.
                continuation.resumeWith(Result.success(it))
            }
            // A failed request resumes the caller with null instead of an exception
            setOnError {
                continuation.resumeWith(Result.success(null))
            }
        }
    }
}
