/*
 * Holds a single identifier for a short video and defaults it to an empty string.
 */
package com.norvivel.zysx.bean

data class ShortVideoBean(
    val id: String = ""
)
