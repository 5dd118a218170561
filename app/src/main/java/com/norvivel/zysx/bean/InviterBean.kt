package com.norvivel.zysx.bean

/**
 * The user who invited the current user.
 */
data class InviterBean(
    val nickname: String = "",
    val mobile: String = ""
)
