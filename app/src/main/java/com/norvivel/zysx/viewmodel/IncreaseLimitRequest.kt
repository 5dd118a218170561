/*
 * Builds the limit-increase request block, which calls increaseLimitApi and then publishes success
 * or error through increaseLimitLiveData instead of a continuation.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiRequestBuilder

internal fun TransferViewModel.increaseLimitRequest(map: MutableMap<String, Any>): ApiRequestBuilder<Any>.() -> Unit {
    return {
        setApiSafe { increaseLimitApi(map) }

        setOnSuccess { data ->
            increaseLimitSuccess(data)
        }

        setOnError { e ->
            increaseLimitError(e)
        }
    }
}
