package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.CollectGssBean
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation

/**
 * Same wiring as canCollectGssScanPlaceRequest, except the call takes no key argument.
 */
fun canCollectGssSetPlaceRequest(continuation: CancellableContinuation<Boolean?>): (ApiRequestBuilder<CollectGssBean>) -> Unit = { requestApi ->
    requestApi.setApiSafe(canCollectGssSetPlaceCall())
    requestApi.setOnSuccess(canCollectGssSetPlaceSuccess(continuation))
    requestApi.setOnError(canCollectGssSetPlaceError(continuation))
}
