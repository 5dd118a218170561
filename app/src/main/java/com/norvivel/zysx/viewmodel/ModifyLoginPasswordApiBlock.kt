/*
 * Configures a login-password change on the given builder: the map goes to updateLoginPassword,
 * and both the success and error callbacks write an ApiResult into modifyLoginPasswordLiveData, so
 * one observer sees either outcome.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder

class ModifyLoginPasswordApiBlock(
    private val map: Map<String, String>,
    private val model: UserViewModel
) : (ApiRequestBuilder<Any>) -> Unit {

    override fun invoke(requestApi: ApiRequestBuilder<Any>) {
        requestApi.apiSafe { ApiManager.getApiService().updateLoginPassword(map) }

        requestApi.onSuccess {
            model.modifyLoginPasswordLiveData.value = ApiResult.Success(it)
        }

        requestApi.onError {
            model.modifyLoginPasswordLiveData.value = ApiResult.Error(it)
        }

    }
}
