/*
 * Fetches one page of received-packet records for the feed base model.
 */
package com.norvivel.zysx.ui.task.record

import com.norvivel.zysx.base.feeds.FeedsModel
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.bean.TaskReceiveFeedsBean
import com.norvivel.zysx.network.ApiManager

class TaskReceiveViewModel : FeedsModel<List<TaskReceiveFeedsBean>, TaskReceiveFeedsBean>() {

    /**
     * Only pageIndex and pageCount reach the API. The load method, connectivity flag, first item
     * and current list are ignored.
     */
    override suspend fun getApi(
        loadMethod: LoadMethod,
        isNetworkConnected: Boolean?,
        pageIndex: Int,
        pageCount: Int,
        firstItem: TaskReceiveFeedsBean?,
        currentList: List<TaskReceiveFeedsBean>?
    ): ResponseBean<List<TaskReceiveFeedsBean>> {
        return ApiManager.getApiService().getReceivedPacketFeeds(pageIndex, pageCount)
    }

}
