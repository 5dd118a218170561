/*
 * Builds an error handler that discards the exception and resumes the continuation with false, so
 * a failed exchange reads as false.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

fun exchangeError(continuation: CancellableContinuation<Boolean>): suspend (ApiException) -> Unit = { _ ->
    continuation.resume(false)
}
