/*
 * Wraps an API outcome: a Success with an optional payload, or an Error holding ApiException2.
 */
package app.model

import kt.error.ApiException2

sealed class ApiResult2<out T> {
    data class Success<out T>(val data: T? = null) : ApiResult2<T>()
    data class Error(val exception: ApiException2) : ApiResult2<Nothing>()
}
