/*
 * Provides FlowFragment's feed pages by calling getFlows with the page number and the coinId the
 * fragment assigns.
 */
package com.norvivel.zysx.ui.coin.flow

import com.norvivel.zysx.base.feeds.FeedsModel
import com.norvivel.zysx.bean.FlowBean
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

class FlowViewModel : FeedsModel<List<FlowBean>, FlowBean>() {

    /**
     * Stays 0 until FlowFragment sets it.
     */
    var coinId = 0

    override suspend fun getApi(
        method: LoadMethod,
        refresh: Boolean?,
        page: Int,
        pageSize: Int,
        lastItem: FlowBean?,
        lastList: List<FlowBean>?
    ): ResponseBean<List<FlowBean>> {
        // Only page and coinId reach the request; the other paging arguments are ignored.
        return ApiManager.getApiService().getFlows(page, coinId)
    }
}
