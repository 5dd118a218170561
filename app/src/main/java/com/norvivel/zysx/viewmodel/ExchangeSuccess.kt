/*
 * Builds a success handler that ignores the response body and resumes the continuation with true.
 */
package com.norvivel.zysx.viewmodel

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

fun exchangeSuccess(continuation: CancellableContinuation<Boolean>): suspend (Any) -> Unit = { _ ->
    continuation.resume(true)
}
