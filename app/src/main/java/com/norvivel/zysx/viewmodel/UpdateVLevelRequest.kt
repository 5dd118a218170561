/*
 * Configures an ApiRequestBuilder to send a v_level update. On success it copies the new level
 * into the cached user profile, saves the user bean, and posts the response to vLevelLiveData.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import account.UserManager

class UpdateVLevelRequest(
    private val map: Map<String, Int>,
    private val vLevel: Int,
    private val viewModel: UserViewModel
) : (ApiRequestBuilder<Any>) -> Unit {

    override fun invoke(requestApi: ApiRequestBuilder<Any>) {
        requestApi.apply {
            apiSafe { ApiManager.apiService.updateVLevel(map) }
            onSuccess {
                val user = UserManager.getUserBean().user
                user?.profile?.v_level = vLevel
                UserManager.saveUserBean(UserManager.getUserBean())
                // Unlike the nickname request, the response is set directly rather than wrapped in
                // ApiResult.
                viewModel.vLevelLiveData.setValue(it)
            }
        }
    }
}
