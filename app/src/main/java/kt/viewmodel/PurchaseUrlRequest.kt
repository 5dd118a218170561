/*
 * Configures a request builder that fetches a purchase link for a goods id, shop type, link type
 * and type. It delivers the outcome to a suspended coroutine through the continuation rather than
 * into a view model.
 */
package kt.viewmodel

import app.model.ApiResult2
import app.request.ApiRequestBuilder
import com.shop.kt.bean.GoodsAuthBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kt.network.ApiProvider

/**
 * 请求商品购买链接
 */
class PurchaseUrlRequest(
    private val goodsId: String,
    private val shopType: String,
    private val linkType: String,
    private val type: String,
    private val continuation: CancellableContinuation<ApiResult2<GoodsAuthBean>>,
) : (ApiRequestBuilder<GoodsAuthBean>) -> Unit {

    override fun invoke(builder: ApiRequestBuilder<GoodsAuthBean>) {
        builder.apply {
            setApi {
                ApiProvider.apiService.getSinglePromotionUrl(goodsId, shopType, linkType, type)
            }

            // Both success and failure resume the same continuation, wrapping the payload as
            // Success or Error, so the waiting caller receives an ApiResult2 either way.
            setOnSuccess {
                continuation.resume(ApiResult2.Success(it))
            }

            setOnFailure {
                continuation.resume(ApiResult2.Error(it))
            }
            // Unlike the goods detail request, this condition turns false for errCode 5004 rather
            // than 5000.
            setCondition {
                it.errCode != 5004
            }
        }
    }
}
