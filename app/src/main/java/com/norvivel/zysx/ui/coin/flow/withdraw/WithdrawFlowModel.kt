/*
 * Supplies pages of withdrawal records to FeedsModel, choosing the API call from type.
 */
package com.norvivel.zysx.ui.coin.flow.withdraw

import com.norvivel.zysx.base.feeds.FeedsModel
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.bean.WithdrawRecordBean
import com.norvivel.zysx.network.ApiManager

class WithdrawFlowModel : FeedsModel<List<WithdrawRecordBean>, WithdrawRecordBean>() {
    /**
     * Set by WithdrawFlowFragment in onViewCreated and read on every page request.
     */
    var type: String = ""

    override suspend fun getApi(loadMethod: LoadMethod, up: Boolean?, page: Int,
            size: Int, bean: WithdrawRecordBean?, data: List<WithdrawRecordBean>?): ResponseBean<List<WithdrawRecordBean>> {

        // Only page is forwarded. "mall" and "g_shop" pick their own transfer lists, and any other
        // value, empty included, falls back to getWithdraws.
        return when (type) {
            "mall" -> {
                ApiManager.instance.getApiService().getMallTransfers(page)
            }
            "g_shop" -> {
                ApiManager.instance.getApiService().getGShopTransfers(page)
            }
            else -> {
                ApiManager.instance.getApiService().getWithdraws(page)
            }
        }
    }
}
