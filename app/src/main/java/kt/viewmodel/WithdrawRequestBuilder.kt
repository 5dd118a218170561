/*
 * Configures an ApiRequestBuilder to call requestWithdraw with map and resume the given
 * continuation; success and failure both resume normally, wrapped as ApiResult2.Success or
 * ApiResult2.Error, so the suspended caller branches on the result rather than catching.
 */
package kt.viewmodel

import kotlinx.coroutines.CancellableContinuation
import kt.network.ApiProvider
import app.model.ApiResult2
import app.request.ApiRequestBuilder

class WithdrawRequestBuilder(
    private val map: Map<String, Any>,
    private val continuation: CancellableContinuation<ApiResult2<String>>
) : (ApiRequestBuilder<String>) -> Unit {
    override fun invoke(requestApi: ApiRequestBuilder<String>) {
        requestApi.setApi { ApiProvider.getApiService().requestWithdraw(map) }
        requestApi.setOnSuccess { continuation.resumeWith(Result.success(ApiResult2.Success(it))) }
        requestApi.setOnFailure { continuation.resumeWith(Result.success(ApiResult2.Error(it))) }
    }
}
