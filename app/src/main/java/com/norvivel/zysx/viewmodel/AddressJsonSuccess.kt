/*
 * Resumes the waiting continuation with the address string, caching it when present.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.utils.ProcessNameCache
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 成功回调
 */
internal fun addressJsonSuccess(
    continuation: CancellableContinuation<String?>,
    s: String?,
) {
    // A null or empty result still resumes, and the earlier cached value is kept.
    if (!s.isNullOrEmpty()) {
        ProcessNameCache.processName = s
    }
    continuation.resume(s)
}
