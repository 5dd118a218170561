/*
 * Configures a login request on the given builder: the call is built from the map, success stores
 * the result and token and posts an event, and failure publishes an error to the same LiveData.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.LoginBean
import com.norvivel.zysx.network.ApiRequestBuilder
import com.norvivel.zysx.utils.EventBusUtils
import account.UserManager

class LoginApiBlock(
    private val map: Map<String, Any>,
    private val model: UserViewModel
) : (ApiRequestBuilder<LoginBean>) -> Unit {

    override fun invoke(requestApi: ApiRequestBuilder<LoginBean>) {
        requestApi.apiSafe { loginCall(map) }

        requestApi.onSuccess {
            model.loginLiveData.value = ApiResult.Success(it)

            // A null result or null token stores an empty string as the token.
            UserManager.setToken(it?.token ?: "")
            EventBusUtils.postEvent(EventBean(1, true))
        }

        requestApi.onError {
            model.loginLiveData.value = ApiResult.Error(it)
        }

    }
}
