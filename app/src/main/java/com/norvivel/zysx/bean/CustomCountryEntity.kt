/*
 * Holds the code and name of one area listed under a city.
 */
package com.norvivel.zysx.bean

data class CustomCountryEntity(
    val code: String = "",
    val name: String = ""
)
