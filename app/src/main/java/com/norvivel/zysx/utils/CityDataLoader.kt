/*
 * Parses province and city text on a short-lived background thread and posts the list to the
 * receiver on the main thread. When LocationHolder has a location, the list is narrowed to the
 * matching province and city. The loader only keeps the raw text; the parsing itself belongs to
 * the given parser.
 */
package com.norvivel.zysx.utils

import android.os.Handler
import android.os.Looper
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import java.util.concurrent.Executors

class CityDataLoader(
        private val text: String
) : h1.a_2 {
    override fun a(receiver: h1.c, parser: h1.b_2) {
        // A new single-thread executor is made for each call; calling shutdown right after lets
        // the queued task finish and then ends the thread.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            parseAndDeliver(parser, this, receiver)
        }
        executor.shutdown()
    }

    companion object {
        fun parseAndDeliver(
                parser: h1.b_2,
                loader: CityDataLoader,
                receiver: h1.c
        ) {
            val result = parser.a(loader.text)
            val currentProvince = LocationHolder.location?.province ?: ""
            val currentCity = LocationHolder.location?.city ?: ""
            var filteredResult: List<ProvinceEntity> = mutableListOf()
            if (currentProvince.isNotEmpty()) {
                // Matching is by substring, so a stored province name matches any entry name that
                // contains it.
                filteredResult = result.filter { item -> item.name.contains(currentProvince) }
                if (currentCity.isNotEmpty()) {
                    for (item in filteredResult) {
                        val cities = item.cityList.filter { ci -> ci.name.contains(currentCity) }
                        if (cities.any()) {
                            // Replaces the city list on the parsed entity itself, and only when
                            // some city matches; otherwise the province keeps all of its cities.
                            item.cityList = cities
                        }
                    }
                }
            }

            // Falls back to the full list when no location is known or no province matched.
            val data = if (filteredResult.any()) filteredResult else result

            Handler(Looper.getMainLooper()).post { deliverData(receiver, data) }
        }

        private fun deliverData(receiver: h1.c, data: List<ProvinceEntity>) {
            receiver.a(data)
        }
    }
}
