/*
 * Holds a code, shop name and two limit values, all stored as strings.
 */
package com.norvivel.zysx.bean

data class BusinessQrCodeBean(
    val bcode: String = "",
    val shop_name: String = "",
    val c_limit: String = "",
    val e_limit: String = ""
)
