/*
 * Parses numbers without throwing: null, empty or unparsable input gives the default, so
 * parseIntOrDefault("1a") returns 0.
 */
package com.norvivel.zysx.utils

object NumberParser {
    fun parseIntOrDefault(string: String?, defaultValue: Int = 0): Int {
        var parsed = defaultValue
        if (!string.isNullOrEmpty()) {
            try {
                // Surrounding spaces or overflow, as in " 5" or "3000000000", throw here and leave
                // the default.
                parsed = string.toInt()
            } catch (ex: Exception) {
            }

        }
        return parsed
    }

    fun parseDoubleOrDefault(string: String?, defaultValue: Double = 0.0): Double {
        var parsed = defaultValue
        if (!string.isNullOrEmpty()) {
            try {
                parsed = string.toDouble()
            } catch (ex: Exception) {
            }

        }
        return parsed
    }
}
