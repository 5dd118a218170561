/*
 * Task and red-packet API calls for the screens, mostly turned from callbacks into suspend
 * functions: each wraps requestApiForViewModel in suspendCancellableCoroutine and resumes the
 * caller from the success or error callback. Failures become plain fallback values (Error, false,
 * null or an empty string) rather than exceptions. getTodayTask and suspendGetTodayTask also write
 * their result into the shared TodayTaskManager.todayTask, so observers of that value see it too.
 * recordWifiInfo returns nothing and only sends data.
 */
package com.norvivel.zysx.viewmodel

import androidx.lifecycle.ViewModel
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.bean.TaskCompleteBean
import com.norvivel.zysx.bean.TaskReceiveFeedsBean
import com.norvivel.zysx.bean.TodayTaskBean
import com.norvivel.zysx.manager.TodayTaskManager
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.requestApiForViewModel
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class TaskViewModel : ViewModel() {

    /**
     * Resumes with Success carrying the body, or an empty string when the body is null, and wraps
     * any failure in ApiResult.Error, so callers branch on the result type.
     */
    suspend fun applyTask(): ApiResult<String> {
        return suspendCancellableCoroutine { continuation ->
            requestApiForViewModel<String> {
                setApiSafe { ApiManager.getApiService().getTaskApply() }
                setOnSuccess { body ->
                    continuation.resume(ApiResult.Success(body ?: ""))
                }
                setOnError { throwable ->
                    continuation.resume(ApiResult.Error(throwable))
                }
                // The interceptor returns false only for code 491 and true for every other code
                // (491 gives false, 500 gives true), so 491 is treated apart from all other
                // errors.
                setErrorInterceptor { throwable ->
                    throwable.code != 491
                }
            }
        }
    }

    /**
     * The body is ignored, so true means only that the success callback ran and false that the
     * error callback ran.
     */
    suspend fun checkExchangePacket(packetId: Int, coinId: Int): Boolean =
        suspendCancellableCoroutine { continuation ->
            val data = mapOf("packet_id" to packetId, "coin_id" to coinId)
            requestApiForViewModel<Any> {
                setApiSafe { ApiManager.getApiService().checkPacketOrder(data) }
                setOnSuccess { body -> continuation.resume(true) }
                setOnError { throwable -> continuation.resume(false) }
            }
        }

    /**
     * Builds the same map and maps success and error to a boolean the same way as
     * checkExchangePacket, but calls the order-creating endpoint.
     */
    suspend fun exchangePacket(packetId: Int, coinId: Int): Boolean =
        suspendCancellableCoroutine { continuation ->
            val data = mapOf("packet_id" to packetId, "coin_id" to coinId)
            requestApiForViewModel<Any> {
                setApiSafe { ApiManager.getApiService().createPacketOrder(data) }
                setOnSuccess { body -> continuation.resume(true) }
                setOnError { throwable -> continuation.resume(false) }
            }
        }

    /**
     * Null comes back on error and also on a success with a null body, so callers cannot tell
     * these two apart.
     */
    suspend fun finishTask(extra: String?, adId: String?): TaskCompleteBean? {
        return suspendCancellableCoroutine { continuation ->
            val data = mapOf("extra" to extra, "ad_id" to adId)
            requestApiForViewModel<TaskCompleteBean> {
                setApiSafe { ApiManager.getApiService().completeTask(data) }
                setOnSuccess { body -> continuation.resume(body) }
                setOnError { throwable -> continuation.resume(null) }
            }
        }
    }

    /**
     * Sets no error handler; the shared todayTask changes only when a non-null body arrives, so it
     * keeps its old value otherwise.
     */
    fun getTodayTask() {
        requestApiForViewModel<TodayTaskBean> {
            setApiSafe { ApiManager.getApiService().getTodayTask() }
            setOnSuccess { body ->
                body?.let { TodayTaskManager.todayTask.value = it }
            }
        }
    }

    /**
     * The map is built inside the API lambda. Both failure and a null body resume with an empty
     * string.
     */
    suspend fun postApplyTask(ticket: String?, randstr: String?): String {
        return suspendCancellableCoroutine {
            requestApiForViewModel<String> {
                setApiSafe {
                    val data = mapOf("ticket" to ticket, "randstr" to randstr)
                    ApiManager.getApiService().applyTask(data)
                }
                setOnSuccess { result -> it.resume(result ?: "") }
                setOnError { e ->
                    it.resume("")
                }
            }
        }
    }

    /**
     * The error interceptor returns false for every error, and no callbacks are set.
     */
    fun recordWifiInfo(lnt: String, lat: String, wify: String) {
        val data = mapOf("lnt" to lnt, "lat" to lat, "wifynm" to wify)
        requestApiForViewModel<Any> {
            setApiSafe { ApiManager.getApiService().submitFaceAssists(data) }
            setErrorInterceptor { false }
        }
    }

    suspend fun suspendGetReceiveList(): List<TaskReceiveFeedsBean>? {
        return suspendCancellableCoroutine {
            requestApiForViewModel<List<TaskReceiveFeedsBean>> {
                // Always sends the fixed arguments 1 and 10.
                setApiSafe { ApiManager.getApiService().getReceivedPacketFeeds(1, 10) }
                setOnSuccess { result -> it.resume(result) }
                setOnError { e -> it.resume(null) }
            }
        }
    }

    suspend fun suspendGetTodayTask(): TodayTaskBean? {
        return suspendCancellableCoroutine {
            requestApiForViewModel<TodayTaskBean> {
                setApiSafe { ApiManager.getApiService().getTodayTask() }
                setOnSuccess { result ->
                    it.resume(result)
                    // The caller is resumed before the shared todayTask is written, and a null
                    // result leaves that value unchanged.
                    result?.let { bean -> TodayTaskManager.todayTask.value = bean }
                }
                setOnError { e -> it.resume(null) }
            }
        }
    }
}
