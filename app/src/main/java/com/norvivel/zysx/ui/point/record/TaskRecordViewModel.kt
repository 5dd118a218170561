/*
 * Loads one page of task records for the type set by the fragment.
 */
package com.norvivel.zysx.ui.point.record

import com.norvivel.zysx.base.feeds.FeedsModel
import com.norvivel.zysx.bean.LoadMethod
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.bean.TaskRecordBean
import com.norvivel.zysx.network.ApiManager

class TaskRecordViewModel : FeedsModel<List<TaskRecordBean>, TaskRecordBean>() {

    var type: String = ""

    override suspend fun getApi(
        method: LoadMethod,
        refresh: Boolean?,
        page: Int,
        pageSize: Int,
        lastItem: TaskRecordBean?,
        currentData: List<TaskRecordBean>?
    ): ResponseBean<List<TaskRecordBean>> {
        // Only the type and the page number go into the request.
        return ApiManager.apiService.getTaskRecords(type, page)
    }
}
