/*
 * Clears remainTaskLiveData to null and ignores the given ApiException.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiException

suspend fun PointViewModel.remainTaskError(apiException: ApiException) {
    remainTaskLiveData.value = null
}
