package com.norvivel.zysx.bean

/**
 * Result of the password login. The token is sent back on every later request.
 */
data class LoginBean(
    val token: String = ""
)
