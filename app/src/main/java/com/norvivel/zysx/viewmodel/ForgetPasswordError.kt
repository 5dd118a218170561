/*
 * Publishes a forgot-password failure as ApiResult.Error on forgetPasswordLiveData for observers.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiException
import com.norvivel.zysx.bean.ApiResult

internal fun UserViewModel.forgetPasswordError(e: ApiException) {
    forgetPasswordLiveData.value = ApiResult.Error(e)
}
