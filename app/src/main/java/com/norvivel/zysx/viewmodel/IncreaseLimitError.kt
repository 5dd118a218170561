/*
 * Publishes a failed limit increase to observers, wrapping the exception in ApiResult.Error.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiException
import com.norvivel.zysx.bean.ApiResult

internal suspend fun TransferViewModel.increaseLimitError(e: ApiException) {
    increaseLimitLiveData.value = ApiResult.Error(e)
}
