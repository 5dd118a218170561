/*
 * Builds an error handler that ignores the ApiException and resumes the waiting continuation with
 * null.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

fun canCollectGssScanPlaceError(continuation: CancellableContinuation<Boolean?>): suspend (ApiException) -> Unit = { _ ->
    continuation.resume(null)
}
