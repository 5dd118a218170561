/*
 * Collects one request's parts before it runs: the suspend API call, a condition that decides on
 * the error toast, and success, failure and finally callbacks. A builder block fills it, and
 * RequestLauncher hands that block on to launchRequest. The extra method names at the end only
 * forward to the same fields, so whichever name a caller uses, the last call wins.
 */
package app.request

import app.model.ApiResponse
import kt.error.ApiException

class ApiRequestBuilder<T> {

    /**
     * Must be set through request() before the call runs, or reading it throws.
     */
    lateinit var api: suspend () -> ApiResponse<T>

    /**
     * Null means the error toast is always shown.
     */
    var condition: (suspend (ApiException) -> Boolean)? = null
    var onSuccess: (suspend (T?) -> Unit)? = null
    var onFailure: (suspend (ApiException) -> Unit)? = null
    var onFinally: (suspend () -> Unit)? = null

    fun request(api: suspend () -> ApiResponse<T>) {
        this.api = api
    }

    // 返回 true 时弹出错误提示
    fun showToastIf(block: suspend (ApiException) -> Boolean) {
        // Replaces any earlier condition, including one set through handleError or setCondition.
        condition = block
    }

    fun failure(block: suspend (ApiException) -> Unit) {
        onFailure = block
    }

    fun success(block: suspend (T?) -> Unit) {
        onSuccess = block
    }

    /**
     * Another name for condition: reading or writing either one changes the other.
     */
    var handleError: (suspend (ApiException) -> Boolean)? get() = condition; set(v) { condition = v }
    fun api(api: suspend () -> ApiResponse<T>) = request(api)
    /**
     * On the JVM a Kotlin var already has a setter named setX, for example setApi for api. The
     * JvmName annotations keep these functions from clashing with those setters.
     */
    @JvmName("setApi2") fun setApi(api: suspend () -> ApiResponse<T>) = request(api)
    fun onSuccess(block: suspend (T?) -> Unit) = success(block)
    @JvmName("setOnSuccess2") fun setOnSuccess(block: suspend (T?) -> Unit) = success(block)
    fun onFailure(block: suspend (ApiException) -> Unit) = failure(block)
    @JvmName("setOnFailure2") fun setOnFailure(block: suspend (ApiException) -> Unit) = failure(block)
    @JvmName("setCondition2") fun setCondition(block: suspend (ApiException) -> Boolean) = showToastIf(block)
    /**
     * onFinally has no short builder name, so callers either assign it directly or use this
     * function.
     */
    @JvmName("setOnFinally2") fun setOnFinally(block: suspend () -> Unit) { onFinally = block }
}
