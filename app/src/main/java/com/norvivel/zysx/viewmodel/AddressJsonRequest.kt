/*
 * Sets up the address request builder to run addressJsonCall, then resume the continuation with
 * its result on success or with null on error.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation

internal fun addressJsonRequest(
    continuation: CancellableContinuation<String?>,
    requestApi: ApiRequestBuilder<String?>,
) {
    requestApi.apiSafe { addressJsonCall() }
    requestApi.onSuccess { addressJsonSuccess(continuation, it) }
    requestApi.onError { addressJsonError(continuation) }
}
