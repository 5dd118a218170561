/*
 * Loads exchange record pages for ExchangeFlowFragment through getExchanges, using the page number
 * and the coin id the fragment assigns.
 */
package com.norvivel.zysx.ui.coin.flow.exchange

import com.norvivel.zysx.base.feeds.FeedsModel
import com.norvivel.zysx.bean.ExchangeRecordBean
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

class ExchangeFlowModel : FeedsModel<List<ExchangeRecordBean>, ExchangeRecordBean>() {
    /**
     * Remains 0 until the fragment sets it, matching the fragment's own fallback.
     */
    var coinId = 0

    override suspend fun getApi(
        method: LoadMethod,
        refresh: Boolean?,
        page: Int,
        pageSize: Int,
        lastItem: ExchangeRecordBean?,
        lastList: List<ExchangeRecordBean>?
    ): ResponseBean<List<ExchangeRecordBean>> {
        // Only page and coinId are sent; the other paging arguments are unused.
        return ApiManager.getApiService().getExchanges(page, coinId)
    }
}
