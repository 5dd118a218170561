/*
 * Publishes a registration result by wrapping the value in ApiResult.Success on registerLiveData.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiResult

suspend fun UserViewModel.registerSuccess(it: Any?) {
    registerLiveData.value = ApiResult.Success(it)
}
