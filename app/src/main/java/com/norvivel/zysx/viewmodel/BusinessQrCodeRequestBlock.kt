/*
 * Turns one business QR code request into a result for a suspended coroutine. The caller supplies
 * the key and a continuation, and invoking the block with a request builder registers the service
 * call and resumes that continuation from whichever callback runs.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.BusinessQrCodeBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation

class BusinessQrCodeRequestBlock(
    private val key: String?,
    private val continuation: CancellableContinuation<BusinessQrCodeBean?>
) : (ApiRequestBuilder<BusinessQrCodeBean>) -> Unit {
    override fun invoke(requestApi: ApiRequestBuilder<BusinessQrCodeBean>) {
        requestApi.apply {
            setApiSafe {
                // The nullable key is passed to the service call unchanged.
                ApiManager.apiService.getBusinessQrCode(key)
            }
            setOnSuccess {
                // A continuation can be resumed only once, so each instance serves a single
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
