package kt.search

import app.model.GoodsDetail
import app.model.PageBean
import com.shop.kt.bean.LoadMethod2
import kt.error.ApiException2
import app.feeds.FeedsViewModel
import kt.network.ApiProvider

class SearchRequest : FeedsViewModel<PageBean<GoodsDetail>, GoodsDetail>() {
    @JvmField
    var categoryId:String? = null
    @JvmField
    var brandId:String? = null
    @JvmField
    var type:String = "recommend"
    @JvmField
    var keyword:String = ""

    override fun handleApiError(apiException: ApiException2): Boolean {
        // Returns false only for error code 5004; every other code yields true.
        return apiException.errCode != 5004
    }


    /**
     * Paging uses only the page cursor; page and pageSize are ignored, and a null pageInfo sends a
     * null cursor.
     */
    override suspend fun fetchPage(loadMethod: LoadMethod2, forceRefresh: Boolean?, page: Int, pageSize: Int, data: GoodsDetail?, pageInfo: PageBean<GoodsDetail>?) =
        ApiProvider.instance.getApiService().searchGoodsSorted(type, forceRefresh, pageInfo?.cursor, categoryId, keyword, brandId, null)
}
