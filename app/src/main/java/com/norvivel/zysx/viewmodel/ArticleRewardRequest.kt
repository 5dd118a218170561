/*
 * Configures an ApiRequestBuilder with the article reward call for one id, so a suspended caller
 * learns the outcome through its Boolean continuation.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ArticleRewardRequest(
    private val id: String,
    private val continuation: CancellableContinuation<Boolean>
) : (ApiRequestBuilder<Any>) -> Unit {

    override fun invoke(requestApi: ApiRequestBuilder<Any>) {
        requestApi.setApiSafe { articleRewardRequest(id) }
        // Success passes the continuation on to articleRewardSuccess, while errors resume it
        // directly with false.
        requestApi.setOnSuccess { articleRewardSuccess(continuation) }
        requestApi.setOnError { continuation.resume(false) }
    }
}
