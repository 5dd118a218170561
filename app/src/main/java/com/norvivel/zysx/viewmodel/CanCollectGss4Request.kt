package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.CollectGssBean
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation

/**
 * Same wiring as canCollectGss2Request, except the call takes no key argument.
 */
fun canCollectGss4Request(continuation: CancellableContinuation<Boolean?>): (ApiRequestBuilder<CollectGssBean>) -> Unit = { requestApi ->
    requestApi.setApiSafe(canCollectGss4Call())
    requestApi.setOnSuccess(canCollectGss4Success(continuation))
    requestApi.setOnError(canCollectGss4Error(continuation))
}
