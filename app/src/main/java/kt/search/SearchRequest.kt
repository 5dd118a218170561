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
     * Paging uses only the page cursor; pageNum and pageSize are ignored, and a null page sends a
     * null cursor.
     */
    override suspend fun fetchPage(loadMethod: LoadMethod2, loadMore: Boolean?, pageNum: Int, pageSize: Int, data: GoodsDetail?, page: PageBean<GoodsDetail>?) =
        ApiProvider.instance.getApiService().searchGoodsSorted(type, loadMore, page?.cursor, categoryId, keyword, brandId, null)
}
