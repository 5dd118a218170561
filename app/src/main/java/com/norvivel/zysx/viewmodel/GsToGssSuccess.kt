/*
 * Resumes the suspended coroutine with true once the conversion request succeeds, whatever data
 * came back.
 */
package com.norvivel.zysx.viewmodel

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal suspend fun gsToGssSuccess(
    continuation: CancellableContinuation<Boolean>,
    data: Any
) {
    continuation.resume(true)
}
