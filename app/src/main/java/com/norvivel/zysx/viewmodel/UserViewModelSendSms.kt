/*
 * Builds the SMS request block, which calls the API service directly and publishes both outcomes
 * to smsLiveData as ApiResult values.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder

fun UserViewModel.sendSmsRequestBlock(map: Map<String, Any>): ApiRequestBuilder<Any>.() -> Unit = {
    setApiSafe { ApiManager.instance.apiService.sendSms(map) }
    setOnSuccess { smsLiveData.value = ApiResult.Success(it) }
    setOnError { smsLiveData.value = ApiResult.Error(it) }
}
