/*
 * Holds a city code and name plus a nullable list of CustomCountryEntity areas.
 */
package com.norvivel.zysx.bean

data class CustomCityEntity(
    val areaList: List<CustomCountryEntity>? = null,
    val code: String = "",
    val name: String = ""
)
