/*
 * Builds the registration request block; errors go to registerLiveData as ApiResult.Error, while
 * success is handed to registerSuccess.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.network.ApiRequestBuilder

fun UserViewModel.registerRequestBlock(map: Map<String, String>): ApiRequestBuilder<Any>.() -> Unit = {
    setApiSafe { registerRequest(map) }
    setOnSuccess { this@registerRequestBlock.registerSuccess(it) }
    setOnError { registerLiveData.value = ApiResult.Error(it) }
}
