/*
 * Adapts the callback-based request builder to a suspended coroutine, resuming the given
 * continuation when the short story record submission succeeds or fails.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ArticleBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * On success the continuation gets the article's id, or null if there is no response; on failure
 * it gets an empty string.
 */
internal fun ApiRequestBuilder<ArticleBean>.finishStoryRequest(
    params: Map<String, Any>,
    continuation: CancellableContinuation<String?>
) {

    // 执行真正的网络请求
    setApiSafe {
        ApiManager.apiService.submitShortStoryRecord(params)
    }

    // 请求成功回调
    setOnSuccess { response ->
        continuation.resume(response?.id)
    }

    // 请求失败回调
    setOnError { _ ->
        continuation.resume("")
    }
}
