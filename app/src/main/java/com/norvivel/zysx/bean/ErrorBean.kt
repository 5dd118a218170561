package com.norvivel.zysx.bean

/**
 * Body of a non-2xx response. code stays -1 when the body has none, and RequestApi then shows the
 * HTTP status instead.
 */
data class ErrorBean(
    val code: Int = -1,
    val message: String = ""
)
