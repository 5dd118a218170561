/*
 * Turns a callback-based remaining-tasks API call into a suspension point by resuming the caller's
 * continuation from whichever callback fires.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.RemainTaskWrapperBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

// Resumes the continuation with the remaining tasks, or with null when the request fails
internal fun pointRemainTaskRequest(continuation: CancellableContinuation<RemainTaskWrapperBean?>): (ApiRequestBuilder<RemainTaskWrapperBean>) -> Unit =
    {
        it.apply {
            setApiSafe {
                ApiManager.instance.getApiService().getAllRemainingTasks()
            }
            setOnSuccess { t ->
                continuation.resume(t)
            }
            // A failure becomes a null result rather than an exception; resuming the same
            // continuation twice would throw.
            setOnError {
                continuation.resume(null)
            }
        }
    }
