/*
 * Fetches the collection configuration for a suspended coroutine. Invoking the block with a
 * request builder registers the argument-free service call, and the success or error callback
 * resumes the stored continuation.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.NormalQrCodeBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation

class ReceiveQrCodeConfigRequestBlock(
    private val continuation: CancellableContinuation<NormalQrCodeBean?>
) : (ApiRequestBuilder<NormalQrCodeBean>) -> Unit {
    override fun invoke(requestApi: ApiRequestBuilder<NormalQrCodeBean>) {
        requestApi.apply {
            setApiSafe {
                // The call takes no parameters, so the same request is sent on every invocation.
                ApiManager.apiService.getCollectionConfig()
            }
            setOnSuccess {
                // A continuation can be resumed only once, so one instance serves a single
                // request.
                continuation.resumeWith(Result.success(it))
            }
            // A failed request resumes the caller with null instead of an exception
            setOnError {
                continuation.resumeWith(Result.success(null))
            }
        }
    }
}
