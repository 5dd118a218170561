/*
 * Builds an error handler that discards the exception and resumes the continuation with null, so
 * callers see null, not false.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

fun canCollectGssSetPlaceError(continuation: CancellableContinuation<Boolean?>): suspend (ApiException) -> Unit = { _ ->
    continuation.resume(null)
}
