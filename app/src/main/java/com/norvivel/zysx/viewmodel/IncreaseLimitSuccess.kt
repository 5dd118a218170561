/*
 * Publishes a successful limit-increase response to observers as ApiResult.Success.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiResult

internal suspend fun TransferViewModel.increaseLimitSuccess(data: Any) {
    increaseLimitLiveData.value = ApiResult.Success(data)
}
