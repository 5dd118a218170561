/*
 * Fills an ApiRequestBuilder to submit the given map as alipay withdraw info, writing the outcome
 * into the view model's myInfoResult.
 */
package kt.viewmodel

import kt.network.ApiProvider
import app.model.ApiResult2
import app.request.ApiRequestBuilder

/**
 * 在 bindAlipay 内部传给 requestApi 的 lambda
 */
 class BindAlipayBlock(
    private val map: Map<String, String>,
    private val viewModel: UserViewModel2
) : (ApiRequestBuilder<Any>) -> Unit {
    override fun invoke(requestApi: ApiRequestBuilder<Any>) {
        requestApi.apply {
            api = { ApiProvider.apiService.bindWithdrawInfo(map, "alipay") }
            onSuccess = { result ->
                viewModel.myInfoResult.value = ApiResult2.Success(result)
            }
            // Failures go to the same myInfoResult field as successes, so observers tell outcomes
            // apart by ApiResult2 subtype.
            onFailure = { error ->
                viewModel.myInfoResult.value = ApiResult2.Error(error)
            }
        }
    }
}
