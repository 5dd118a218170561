/*
 * Configures a request builder to submit a withdrawal with the given map, turning the builder's
 * success and error callbacks into a true or false result for a suspended caller.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation

/**
 * Submits the withdraw request and resumes [continuation] with whether it succeeded.
 */
class WithdrawApiRequest(
    private val map: Map<String, Any>,
    private val continuation: CancellableContinuation<Boolean>
) : (ApiRequestBuilder<Any>) -> Unit {
    override fun invoke(requestBuilder: ApiRequestBuilder<Any>) {
        requestBuilder.setApiSafe { ApiManager.instance.getApiService().submitWithdraw(map) }
        requestBuilder.setOnSuccess {
            continuation.resumeWith(Result.success(true))
        }
        requestBuilder.setOnError {
            // Errors resume with a normal false result instead of an exception, so the awaiting
            // coroutine gets a plain Boolean either way.
            continuation.resumeWith(Result.success(false))
        }
    }
}
