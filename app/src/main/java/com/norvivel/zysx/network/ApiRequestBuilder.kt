/*
 * Holds, for one API call, a suspending request returning a ResponseBean plus optional suspending
 * callbacks for interception, success, error and completion. Nothing here invokes them, so the
 * order they run in depends on the caller. Each pair of setters writes the same property, so the
 * last call wins.
 */
package com.norvivel.zysx.network

import com.norvivel.zysx.bean.ApiException
import com.norvivel.zysx.bean.ResponseBean

class ApiRequestBuilder<T> {

    /**
     * Because it is lateinit, reading it before either setter runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var api: suspend () -> ResponseBean<T?>

    var errorInterceptor: (suspend (ApiException) -> Boolean)? = null

    var onSuccess: (suspend (T) -> Unit)? = null

    var onError: (suspend (ApiException) -> Unit)? = null

    /**
     * Unlike the other callbacks, it has no block-style setter, only direct property assignment.
     */
    var onFinally: (suspend () -> Unit)? = null

    fun setApiSafe(api: suspend () -> ResponseBean<T?>) {
        this.api = api
    }

    fun errorInterceptor(block: suspend (ApiException) -> Boolean) {
        errorInterceptor = block
    }

    fun onError(block: suspend (ApiException) -> Unit) {
        onError = block
    }

    fun onSuccess(block: suspend (T) -> Unit) {
        onSuccess = block
    }

    /*
     * The same setters under the names most callers use. The JVM names keep them apart from the
     * setters of the properties above.
     */
    fun apiSafe(api: suspend () -> ResponseBean<T?>) {
        this.api = api
    }

    @JvmName("setErrorInterceptorBlock")
    fun setErrorInterceptor(block: suspend (ApiException) -> Boolean) {
        errorInterceptor = block
    }

    @JvmName("setOnErrorBlock")
    fun setOnError(block: suspend (ApiException) -> Unit) {
        onError = block
    }

    @JvmName("setOnSuccessBlock")
    fun setOnSuccess(block: suspend (T) -> Unit) {
        onSuccess = block
    }
}
