/*
 * Loads the store list from the experience shops API. It sends the page and limit supplied by the
 * base feeds model together with the filter fields below, which the fragment sets before
 * refreshing. The other paging arguments are not passed on.
 */
package com.norvivel.zysx.ui.store

import app.config.NullValue
import com.norvivel.zysx.base.feeds.FeedsModel
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.bean.StoreBean
import com.norvivel.zysx.network.ApiManager

class StoreViewModel : FeedsModel<List<StoreBean>, StoreBean>() {

    override suspend fun getApi(
        loadMethod: LoadMethod,
        isLoadMore: Boolean?,
        limit: Int,
        page: Int,
        lastItem: StoreBean?,
        lastList: List<StoreBean>?
    ): ResponseBean<List<StoreBean>> {
        return ApiManager.apiService.getExperienceShops(
            name,
            limit,
            page,
            longitude,
            latitude,
            radius
        )
    }

    /**
     * Empty until the search screen sends a keyword.
     */
    var name: String? = ""
    /**
     * Longitude and latitude stay empty until the fragment copies them from its location in
     * onViewCreated.
     */
    var longitude = ""
    var latitude = ""
    var radius: String? = NullValue.getNullValue<String>()
}
