/*
 * Loads paged order data for the bill feeds: getApi passes the order type, prem, page and an
 * optional business type to the collection-orders call and returns its response.
 */
package com.norvivel.zysx.ui.bill.feeds

import com.norvivel.zysx.base.feeds.FeedsModel
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.OrderBean
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

public class BillViewModel : FeedsModel<List<OrderBean>, OrderBean>() {

    /**
     * These defaults stay until BillFeedsFragment copies its values in onViewCreated.
     */
    var isBusiness: Boolean = false
    /**
     * Sent unchanged as the first argument of getCollectionOrders, so an empty string goes out as
     * is.
     */
    var type: String = ""

    override suspend fun getApi(
        method: LoadMethod,
        isRecent: Boolean?,
        prem: Int,
        page: Int,
        pageAuthor: OrderBean?,
        pageUrls: List<OrderBean>?
    ): ResponseBean<List<OrderBean>> {
        // business accounts pass 6, others pass no value
        val businessType = if (isBusiness) 6 else null
        // The response goes back to FeedsModel as is, with no filtering or mapping here.
        return ApiManager.instance.apiService.getCollectionOrders(type, prem, page, businessType)
    }
}
