/*
 * Holds a verification reply: an integer ret plus ticket and randstr strings, all defaulted.
 */
package com.norvivel.zysx.bean

data class VerifyBean(
    val ret: Int = 0,
    val ticket: String = "",
    val randstr: String = ""
)
