/*
 * Builds a request block that runs the conversion call and sends both outcomes into one
 * continuation: true on success, false on error.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiRequestBuilder
import kotlinx.coroutines.CancellableContinuation

internal fun gsToGssRequest(
    map: Map<String, Any>,
    continuation: CancellableContinuation<Boolean>
): ApiRequestBuilder<Any>.() -> Unit {
    return {
        setApiSafe { gsToGssApi(map) }

        setOnSuccess { data ->
            gsToGssSuccess(continuation, data)
        }

        setOnError { e ->
            gsToGssError(continuation, e)
        }
    }
}
