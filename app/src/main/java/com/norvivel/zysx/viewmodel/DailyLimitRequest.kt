/*
 * Fetches the daily limit for one type and publishes the result to the transfer view model's
 * LiveData.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.DailyLimitBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder

internal class DailyLimitRequest(
    private val type: String,
    private val viewModel: TransferViewModel
) : (ApiRequestBuilder<DailyLimitBean>) -> Unit {
    override fun invoke(requestApi: ApiRequestBuilder<DailyLimitBean>) {
        requestApi.setApiSafe {
            ApiManager.apiService.getDailyLimit(type)
        }
        // Only success writes the LiveData, so a failed request leaves its last value in place.
        requestApi.onSuccess { data -> viewModel.dailyLimitLiveData.setValue(data) }
    }
}
