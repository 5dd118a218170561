package app.request

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kt.error.ApiException

/**
 * The same calls for callers that hand the ViewModel and the builder block over as arguments.
 */
object RequestLauncher {
    suspend fun handleResult(error: ApiException, condition: (suspend (ApiException) -> Boolean)?) =
        app.request.handleResult(error, condition)

    fun <T> launchRequest(viewModel: ViewModel, request: (ApiRequestBuilder<T>) -> Unit): Job =
        viewModel.launchRequest(request)

    fun <T> launchSuspend(viewModel: ViewModel, request: (ApiRequestBuilder<T>) -> Unit): Job =
        viewModel.launchRequest(request)

    fun <T> launch(viewModel: ViewModel, request: (ApiRequestBuilder<T>) -> Unit): Job =
        viewModel.launchRequest(request)
}
