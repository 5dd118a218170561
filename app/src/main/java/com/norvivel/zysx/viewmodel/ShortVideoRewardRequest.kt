/*
 * Configures an ApiRequestBuilder to confirm a short video record for one id and turns the result
 * into a Boolean for a suspended caller.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ShortVideoRewardRequest(
    private val id: String,
    private val continuation: CancellableContinuation<Boolean>
) : (ApiRequestBuilder<Any>) -> Unit {

    override fun invoke(requestApi: ApiRequestBuilder<Any>) {
        requestApi.setApiSafe {
            ApiManager.instance.apiService.confirmShortVideoRecord(id)
        }
        requestApi.setOnSuccess {
            // The caller gets true only when the builder reports success, and the error path
            // resumes it with false.
            continuation.resume(true)
        }
        requestApi.setOnError {
            continuation.resume(false)
        }
    }
}
