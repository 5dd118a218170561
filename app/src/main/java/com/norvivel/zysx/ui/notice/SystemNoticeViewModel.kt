/*
 * Supplies the loader for the system notice feed to FeedsModel.
 */
package com.norvivel.zysx.ui.notice

import com.norvivel.zysx.base.feeds.FeedsModel
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.bean.SystemNoticeBean
import com.norvivel.zysx.network.ApiManager

class SystemNoticeViewModel : FeedsModel<List<SystemNoticeBean>, SystemNoticeBean>() {

    override suspend fun getApi(
        method: LoadMethod,
        onlyRunLaunch: Boolean?,
        page: Int,
        pageSize: Int,
        topBean: SystemNoticeBean?,
        previousData: List<SystemNoticeBean>?
    ): ResponseBean<List<SystemNoticeBean>> {
        // None of the paging arguments reach the request, so every load, whether first page or
        // later, asks for the same announcement list.
        return ApiManager.instance.getApiService().getAnnouncements()
    }

}
