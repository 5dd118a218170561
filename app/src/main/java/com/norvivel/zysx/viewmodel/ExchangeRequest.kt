/*
 * Configures an ApiRequestBuilder for an exchange: the call sends the map, and the success and
 * error handlers both resume one shared continuation, with true or false.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation

fun exchangeRequest(map: Map<String, Any>, continuation: CancellableContinuation<Boolean>): (ApiRequestBuilder<Any>) -> Unit = { requestApi ->
    requestApi.setApiSafe(exchangeCall(map))
    requestApi.setOnSuccess(exchangeSuccess(continuation))
    requestApi.setOnError(exchangeError(continuation))
}
