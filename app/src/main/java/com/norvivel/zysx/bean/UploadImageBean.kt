/*
 * Holds a single url string, which is empty unless one is supplied.
 */
package com.norvivel.zysx.bean

data class UploadImageBean (
    val url: String=""
)
