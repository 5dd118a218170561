/*
 * Configures an ApiRequestBuilder to send a nickname update. On success it writes the nickname
 * into the cached user profile and saves the user bean, then publishes the result to
 * updateNicknameLiveData. Failures are published to that same LiveData as ApiResult.Error.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import account.UserManager

class UpdateNicknameRequest(
    private val map: Map<String, String>,
    private val nickname: String,
    private val viewModel: UserViewModel
) : (ApiRequestBuilder<Any>) -> Unit {

    override fun invoke(requestApi: ApiRequestBuilder<Any>) {
        requestApi.apply {
            apiSafe { ApiManager.apiService.updateNickname(map) }
            onSuccess {
                val user = UserManager.getUserBean().user
                // Safe calls skip the local update when no user or profile is cached, but the save
                // below still runs.
                user?.profile?.nickname = nickname
                UserManager.saveUserBean(UserManager.getUserBean())
                viewModel.updateNicknameLiveData.setValue(ApiResult.Success(it))
            }

            onError {
                viewModel.updateNicknameLiveData.setValue(ApiResult.Error(it))
            }
        }
    }
}
