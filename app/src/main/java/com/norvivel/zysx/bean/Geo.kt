package com.norvivel.zysx.bean

/**
 * Coordinates of a geocoded address, kept as the text the geocoder gave.
 */
data class Geo(
    val longitude: String = "",
    val latitude: String = ""
)
