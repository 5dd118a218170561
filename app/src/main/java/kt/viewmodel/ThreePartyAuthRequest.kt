/*
 * Configures a request builder that asks for third-party account authorization of the given type
 * and writes the returned GoodsAuthBean into the view model's goodsAuth.
 */
package kt.viewmodel

import app.request.ApiRequestBuilder
import com.shop.kt.bean.GoodsAuthBean
import kt.network.ApiProvider

/**
 * 请求三方账号授权
 */
class ThreePartyAuthRequest(
    private val type: String,
    private val viewModel: GoodsAuthViewModel,
) : (ApiRequestBuilder<GoodsAuthBean>) -> Unit {

    override fun invoke(builder: ApiRequestBuilder<GoodsAuthBean>) {
        builder.apply {
            setApi {
                ApiProvider.apiService.authorizeThreePartyLink(type)
            }

            setOnSuccess {
                viewModel.goodsAuth.value = it
            }

            // Failure sets goodsAuth to null, so observers see no authorization; unlike the other
            // requests, no condition is set here.
            setOnFailure {
                viewModel.goodsAuth.value = null
            }
        }
    }
}
