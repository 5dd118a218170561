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
}
