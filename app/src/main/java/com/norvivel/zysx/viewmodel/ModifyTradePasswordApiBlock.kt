/*
 * Configures a trade-password change on the given builder: the map goes to updateTradePassword,
 * and both the success and error callbacks write an ApiResult into modifyTradePasswordLiveData, so
 * one observer sees either outcome.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder

class ModifyTradePasswordApiBlock(
    private val map: Map<String, String>,
    private val model: UserViewModel
) : (ApiRequestBuilder<Any>) -> Unit {

    override fun invoke(requestApi: ApiRequestBuilder<Any>) {
        requestApi.apiSafe { ApiManager.getApiService().updateTradePassword(map) }

        requestApi.onSuccess {
            model.modifyTradePasswordLiveData.value = ApiResult.Success(it)
        }

        requestApi.onError {
            model.modifyTradePasswordLiveData.value = ApiResult.Error(it)
        }

    }
}
