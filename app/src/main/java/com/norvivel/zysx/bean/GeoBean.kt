package com.norvivel.zysx.bean

/**
 * Geocoder answer; the first geocode's location is "longitude,latitude".
 */
data class GeoBean(
    val geocodes: List<Geocode>? = null
) {
    data class Geocode(
        val location: String = ""
    )
}
