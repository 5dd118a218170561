/*
 * Ends a suspended reward claim by resuming its coroutine with true.
 */
package com.norvivel.zysx.viewmodel

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal fun articleRewardSuccess(continuation: CancellableContinuation<Boolean>) {
    continuation.resume(true)
}
