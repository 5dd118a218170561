package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiResult

/**
 * Success is published to forgetPasswordLiveData wrapped as ApiResult.Success.
 */
internal fun UserViewModel.forgetPasswordSuccess(data: Any?) {
    forgetPasswordLiveData.value = ApiResult.Success(data)
}
