/*
 * Runs a Retrofit call described by an ApiRequestBuilder in a coroutine and routes the outcome. A
 * body code of 200 goes to onSuccess. Any other body code, and any thrown exception except
 * cancellation, becomes an ApiException that handleError turns into a toast, or a logout on 401,
 * before onError runs. The ViewModel variants all launch in viewModelScope through the scope
 * version, and onFinally runs last in every case, cancellation included.
 */
package com.norvivel.zysx.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvivel.zysx.App
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.ApiException
import com.norvivel.zysx.bean.ErrorBean
import com.norvivel.zysx.bean.IMeta
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.utils.GsonProvider
import account.UserManager
import app.ext.consume
import app.ext.showToastText
import com.google.gson.reflect.TypeToken
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * A 401 only logs the user out and skips both the interceptor and the toast. Otherwise the toast
 * shows unless the interceptor returns false; with no interceptor it always shows. Type 1 marks a
 * code taken from the response body, so the label differs from HTTP or local codes.
 */
private suspend fun handleError(e: ApiException, errorInterceptor: (suspend (ApiException) -> Boolean)?) {
    if (e.code == 401) {
        UserManager.instance.logout()
    } else if (errorInterceptor?.invoke(e) != false) {
        if (e.type == 1) {
            "${e.msg}【错误码：${e.code}】".showToastText()
        } else {
            "${e.msg}【状态码：${e.code}】".showToastText()
        }
    }
}

/**
 * 网络请求-扩展ViewModel
 *
 * @param T 数据类型泛型
 * @param block 请求方法，直接抛异常，不通过返回值判断结果，具体看[ApiRequestBuilder]中有的方法
 *
 * 用法：
 *
 *      requestApi<DemoBean> {
 *          setApiSafe {
 *              mService.demo(url,params,header)
 *          }
 *          onSuccess {
 *
 *          }
 *          onError {
 *
 *          }
 *          errorInterceptor {
 *              true
 *          }
 *      }
 * */
fun <T> ViewModel.requestApiForViewModel(block: ApiRequestBuilder<T>.() -> Unit) = requestApi(viewModelScope, block)

/*
 * The same call in the other forms the view models use: with the ViewModel passed in, or as
 * requestApi on a ViewModel.
 */
@JvmName("requestApiForViewModelOf")
fun <T> requestApiForViewModel(viewModel: ViewModel, block: ApiRequestBuilder<T>.() -> Unit) =
    requestApi(viewModel.viewModelScope, block)

@JvmName("requestApiOf")
fun <T> requestApi(viewModel: ViewModel, block: ApiRequestBuilder<T>.() -> Unit) = requestApi(viewModel.viewModelScope, block)

fun <T> ViewModel.requestApi(block: ApiRequestBuilder<T>.() -> Unit) = requestApi(viewModelScope, block)

fun <T> requestApi(scope: CoroutineScope, block: ApiRequestBuilder<T>.() -> Unit) = scope.launch {
    val builder = ApiRequestBuilder<T>()
    // The block only records the call and the handlers; nothing runs until api() is invoked below.
    builder.block()
    try {
        val responseBean = builder.api()
        when (responseBean.code) {
            200 -> {
                if (responseBean.data is IMeta)  (responseBean.data as IMeta).meta=responseBean.meta
                builder.onSuccess?.invoke(responseBean.data as T)

            }
            else -> {
                // A body code other than 200 is handled as a failure carrying the response's
                // message and data.
                val apiException = ApiException(
                        responseBean.code,
                        responseBean.message,
                        responseBean.data,
                        1
                )
                handleError(apiException, builder.errorInterceptor)
                builder.onError?.invoke(apiException)
            }
        }
    } catch (e: Exception) {
        // A cancelled job, such as one in a cleared ViewModel, gets no toast and no onError, but
        // onFinally still runs.
        if (e is CancellationException) {
            "Job was cancelled".consume()
        } else {
            val apiException = ApiException()

            when (e) {
                is HttpException -> {
                    try {
                        val errorStr = e.response()?.errorBody()?.string()
                        // The error body's code and message win. A missing body, a code left at -1
                        // or an empty message falls back to the HTTP status and reason, so a 500
                        // whose body has no message reports 500.
                        val errorBean = if (errorStr.isNullOrEmpty()) null else GsonProvider.createGson().fromJson<ErrorBean>(
                                errorStr,
                                object : TypeToken<ErrorBean>() {}.type
                        )
                        if (errorBean == null || errorBean.code == -1 || errorBean.message.isEmpty()) {
                            apiException.code = e.code()
                            apiException.msg = e.message()
                        } else {
                            apiException.code = errorBean.code
                            apiException.msg = errorBean.message
                        }
                    } catch (ignored: Exception) {
                        // Unreadable or malformed error JSON ends in the same HTTP fallback.
                        apiException.code = e.code()
                        apiException.msg = e.message()
                    }
                }

                is SocketTimeoutException -> {
                    // -1000 marks failures that have no HTTP status: timeouts, refused connections
                    // and every other exception.
                    apiException.code = -1000
                    apiException.msg = App.instance.getString(R.string.network_timeout)
                }
                is ConnectException -> {
                    apiException.code = -1000
                    apiException.msg = App.instance.getString(R.string.network_error)
                }
                else -> {
                    apiException.code = -1000
                    apiException.msg = e.message ?: App.instance.getString(R.string.network_error)
                }
            }
            // handleError runs first, so onError is called even after a 401 logout.
            handleError(apiException, builder.errorInterceptor)
            builder.onError?.invoke(apiException)
        }
    } finally {
        builder.onFinally?.invoke()
    }
}
