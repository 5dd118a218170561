/*
 * Looks up the payee for a key and stores it in the view model's payeeLiveData for observers.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.PayeeBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder

internal class PayeeInfoRequest(
    private val key: String,
    private val viewModel: TransferViewModel
) : (ApiRequestBuilder<PayeeBean>) -> Unit {
    override fun invoke(requestApi: ApiRequestBuilder<PayeeBean>) {
        requestApi.setApiSafe { ApiManager.apiService.getPayee(key) }
        // Setting value calls setValue, so this callback has to run on the main thread.
        requestApi.onSuccess { data ->
            viewModel.payeeLiveData.value = data
        }
    }
}
