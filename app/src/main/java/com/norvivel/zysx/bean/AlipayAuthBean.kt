/*
 * Holds an authorization URL, business code and certify id, each defaulting to an empty string.
 */
package com.norvivel.zysx.bean

data class AlipayAuthBean(
    val authUrl: String = "",
    val bizCode: String = "",
    val certifyId: String = ""
)
