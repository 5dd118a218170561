/*
 * Helpers that run API requests in a ViewModel's coroutine scope and decide whether an API error
 * is shown as a toast.
 */
package app.request

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kt.error.ApiException
import kt.network.requestApi
import ui.showToast

internal suspend fun handleResult(error: ApiException, condition: (suspend (ApiException) -> Boolean)?) {
    // With no condition the toast is shown; a condition that returns false suppresses it.
    val shouldShowToast = condition?.invoke(error) ?: true
    if (shouldShowToast) {
        error.errMsg.showToast()
    }
}

/**
 * The job is bound to viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
fun <T> ViewModel.launchRequest(block: ApiRequestBuilder<T>.() -> Unit) =
    viewModelScope.launch {
        requestApi(block)
    }
