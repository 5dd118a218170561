/*
 * Resumes a suspended coroutine with whether confirming the ad video record for the given id
 * succeeded.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * The response content is ignored, so only the callback that fires matters: success gives true and
 * error gives false.
 */
internal fun ApiRequestBuilder<Any>.getAdRewardRequest(
    id: String,
    continuation: CancellableContinuation<Boolean>
) {

    // 执行真正的网络请求
    setApiSafe {
        ApiManager.apiService.confirmAdVideoRecord(id)
    }

    // 请求成功回调
    setOnSuccess { response ->
        continuation.resume(true)
    }

    // 请求失败回调
    setOnError { _ ->
        continuation.resume(false)
    }
}
