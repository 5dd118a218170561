/*
 * Builds a success handler that resumes the continuation with the bean's status, falling back to
 * false when status is null.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.CollectGssBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

fun canCollectGssSetPlaceSuccess(continuation: CancellableContinuation<Boolean?>): suspend (CollectGssBean) -> Unit = { bean ->
    continuation.resume(bean?.status ?: false)
}
