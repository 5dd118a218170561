/*
 * Resumes the suspended coroutine with false when the conversion request fails, so failure reaches
 * it as a plain boolean.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal suspend fun gsToGssError(
    continuation: CancellableContinuation<Boolean>,
    e: ApiException
) {
    continuation.resume(false)
}
