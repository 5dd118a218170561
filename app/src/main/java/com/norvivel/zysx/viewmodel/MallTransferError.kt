/*
 * Resumes the suspended coroutine with false when the mall transfer submission fails, passing no
 * exception details.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal suspend fun mallTransferError(
    continuation: CancellableContinuation<Boolean>,
    e: ApiException
) {
    continuation.resume(false)
}
