/*
 * Pairs an image string from the base64_image field with an id, both defaulting empty.
 */
package com.norvivel.zysx.bean

data class CaptchaBean(
    val base64_image: String = "",
    val id: String = ""
)
