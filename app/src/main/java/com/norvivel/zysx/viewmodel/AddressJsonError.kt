/*
 * Resumes the address continuation with null, so the waiting caller gets no result.
 */
package com.norvivel.zysx.viewmodel

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal fun addressJsonError(continuation: CancellableContinuation<String?>) {
    continuation.resume(null)
}
