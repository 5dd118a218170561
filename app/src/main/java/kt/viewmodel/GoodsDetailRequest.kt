/*
 * Configures a request builder that loads goods detail for a shop goods id and type, then
 * publishes the outcome into the view model's state as a Success or Error result.
 */
package kt.viewmodel

import app.model.ApiResult2
import app.model.GoodsDetail
import app.request.ApiRequestBuilder
import kt.network.ApiProvider

class GoodsDetailRequest(
    private val shopGoodsId: String,
    private val type: String,
    private val viewModel: ResultViewModel,
) : (ApiRequestBuilder<GoodsDetail>) -> Unit {

    override fun invoke(builder: ApiRequestBuilder<GoodsDetail>) {
        builder.apply {
            setApi {
                ApiProvider.apiService.getGoodsDetail(shopGoodsId, type)
            }
            setOnSuccess {
                viewModel.state.value = ApiResult2.Success(it)
            }
            setOnFailure {
                viewModel.state.value = ApiResult2.Error(it)
            }
            // The condition is false only for an errCode of 5000; for example, 5000 gives false
            // and 200 gives true.
            setCondition {
                it.errCode != 5000
            }
        }
    }
}
