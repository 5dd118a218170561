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
        condition = block
    }

    fun failure(block: suspend (ApiException) -> Unit) {
        onFailure = block
    }

    fun success(block: suspend (T?) -> Unit) {
        onSuccess = block
    }

    // The other names callers give the same settings.
    var handleError: (suspend (ApiException) -> Boolean)?
        get() = condition
        set(value) {
            condition = value
        }

    fun api(api: suspend () -> ApiResponse<T>) = request(api)

    @JvmName("setApiBlock")
    fun setApi(api: suspend () -> ApiResponse<T>) = request(api)

    fun onSuccess(block: suspend (T?) -> Unit) = success(block)

    @JvmName("setOnSuccessBlock")
    fun setOnSuccess(block: suspend (T?) -> Unit) = success(block)

    fun onFailure(block: suspend (ApiException) -> Unit) = failure(block)

    @JvmName("setOnFailureBlock")
    fun setOnFailure(block: suspend (ApiException) -> Unit) = failure(block)

    @JvmName("setConditionBlock")
    fun setCondition(block: suspend (ApiException) -> Boolean) = showToastIf(block)

    @JvmName("setOnFinallyBlock")
    fun setOnFinally(block: suspend () -> Unit) {
        onFinally = block
    }
}
