package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.CollectGssBean
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation

/**
 * The key goes only to the call; both handlers resume the same continuation.
 */
fun canCollectGss2Request(key: String, continuation: CancellableContinuation<Boolean?>): (ApiRequestBuilder<CollectGssBean>) -> Unit = { requestApi ->
    requestApi.setApiSafe(canCollectGss2Call(key))
    requestApi.setOnSuccess(canCollectGss2Success(continuation))
    requestApi.setOnError(canCollectGss2Error(continuation))
}
