/*
 * Builds the address update block; success posts the raw response, not wrapped in ApiResult, to
 * addressLiveData, and no error handler is set.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder

fun UserViewModel.updateAddressRequestBlock(params: Map<String, String>): ApiRequestBuilder<Any>.() -> Unit = {
    setApiSafe { ApiManager.instance.apiService.updateAddress(params) }
    setOnSuccess { addressLiveData.value = it }
}
