/*
 * Builds the setup for the scan-place check: the call for this key, plus success and error
 * handlers, with the same continuation passed to both.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.CollectGssBean
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation

fun canCollectGssScanPlaceRequest(key: String, continuation: CancellableContinuation<Boolean?>): (ApiRequestBuilder<CollectGssBean>) -> Unit = { requestApi ->
    requestApi.setApiSafe(canCollectGssScanPlaceCall(key))
    requestApi.setOnSuccess(canCollectGssScanPlaceSuccess(continuation))
    requestApi.setOnError(canCollectGssScanPlaceError(continuation))
}
