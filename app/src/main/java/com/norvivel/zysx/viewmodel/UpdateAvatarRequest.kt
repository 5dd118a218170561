/*
 * Configures an ApiRequestBuilder to send the avatar map and route the outcome to UserViewModel's
 * avatar success and error callbacks.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiRequestBuilder

class UpdateAvatarRequest(
    private val map: Map<String, String>,
    private val avatar: String,
    private val viewModel: UserViewModel
) : (ApiRequestBuilder<Any>) -> Unit {

    override fun invoke(requestApi: ApiRequestBuilder<Any>) {
        requestApi.apply {
            apiSafe { updateAvatarRequest(map) }
            // Passes the constructor's avatar value along with the response.
            onSuccess { viewModel.onUpdateAvatarSuccess(avatar, it) }
            onError { viewModel.onUpdateAvatarError(it) }
        }
    }

}
