/*
 * Runs one API call set up by a builder lambda and routes its outcome. errCode 0 goes to
 * onSuccess. Any other code, or any thrown non-cancellation exception, becomes an ApiException2
 * that goes to RequestLauncher.handleResult and then to onFailure. onFinally runs after either
 * path.
 */
package kt.network

import app.request.ApiRequestBuilder
import app.request.RequestLauncher
import kt.error.ApiException2
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

suspend fun <T> requestApi(block: ApiRequestBuilder<T>.() -> Unit) {
    val params = ApiRequestBuilder<T>()
    params.block()
    try {
        val apiResult = params.api()
        if (apiResult.errCode == 0) {
            params.onSuccess?.invoke(apiResult.data)
        } else {
            val e = ApiException2(apiResult.errCode, apiResult.errMsg, apiResult.data)
            RequestLauncher.handleResult(e, params.condition)
            params.onFailure?.invoke(e)
        }
    } catch (e: Exception) {
        if (e !is CancellationException) {
            val e2 = ApiException2(-1000)
            e2.errMsg = if (e is SocketTimeoutException) "网络超时" else "网络异常"
            RequestLauncher.handleResult(e2,params.condition)
            params.onFailure?.invoke(e2)
        } else {
            // Cancellation is rethrown so the coroutine stops, and no failure callback fires for
            // it.
            throw e
        }
    } finally {
        params.onFinally?.invoke()
    }
}
