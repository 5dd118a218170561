package kt.viewmodel

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kt.network.ApiProvider
import app.model.ApiResult2
import app.model.IdentityInfo
import app.request.ApiRequestBuilder

/**
 * 在 getIdentityInfo 内部传给 requestApi 的 lambda
 */
class IdentityInfoBlock(private val continuation: CancellableContinuation<ApiResult2<IdentityInfo>>) : (ApiRequestBuilder<IdentityInfo>) -> Unit {
    /**
     * Each outcome resumes the continuation once. Failures are wrapped as ApiResult2.Error instead
     * of thrown, so the suspended caller receives a value either way.
     */
    override fun invoke(requestApi: ApiRequestBuilder<IdentityInfo>) {
        requestApi.apply {
            api = { ApiProvider.apiService.getWithdrawInfo("alipay") }
            onSuccess = { result ->
                continuation.resume(ApiResult2.Success(result))
            }
            onFailure = { error ->
                continuation.resume(ApiResult2.Error(error))
            }
        }
    }
}
