/*
 * Configures an ApiRequestBuilder to confirm a short story record for one id and reports the
 * outcome as a Boolean to a suspended caller.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class StoryRewardRequest(
    private val id: String,
    private val continuation: CancellableContinuation<Boolean>
) : (ApiRequestBuilder<Any>) -> Unit {

    override fun invoke(requestApi: ApiRequestBuilder<Any>) {
        requestApi.setApiSafe {
            ApiManager.instance.apiService.confirmShortStoryRecord(id)
        }
        requestApi.setOnSuccess {
            // Success resumes the caller with true, and errors resume it with false.
            continuation.resume(true)
        }
        requestApi.setOnError {
            continuation.resume(false)
        }
    }
}
