/*
 * Models a call outcome as either nullable Success data or an Error wrapping ApiException; Nothing
 * lets Error fit any ApiResult.
 */
package com.norvivel.zysx.bean

sealed class ApiResult<out T> {

    data class Success<out T>(val data: T? = null) : ApiResult<T>()

    data class Error(val exception: ApiException) : ApiResult<Nothing>()
}
