/*
 * Supplies the fans feed by calling getMyFans and ignores the load method, page, page size and
 * existing feeds, so every load returns the same full list.
 */
package com.norvivel.zysx.ui.league.fans

import com.norvivel.zysx.base.feeds.FeedsModel
import com.norvivel.zysx.bean.FansBean
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

class LeagueViewModel : FeedsModel<List<FansBean>, FansBean>() {
    var mobile: String = ""
    override suspend fun getApi(
        method: LoadMethod, isRefresh: Boolean?, page: Int, pageSize: Int,
        model: FansBean?, feeds: List<FansBean>?
    ): ResponseBean<List<FansBean>> {
        return ApiManager.apiService.getMyFans()
    }

}
