/*
 * Fetches all remaining tasks through the shared ApiManager service and returns the response
 * wrapper unprocessed.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.RemainTaskWrapperBean
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

suspend fun PointViewModel.remainTaskRequest(): ResponseBean<RemainTaskWrapperBean> {
    return ApiManager.instance.apiService.getAllRemainingTasks()
}
