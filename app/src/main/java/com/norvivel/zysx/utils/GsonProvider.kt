/*
 * Builds a Gson whose String fields read JSON null as an empty string.
 */
package com.norvivel.zysx.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {
    fun createGson(): Gson =
        GsonBuilder()
            .registerTypeAdapter(String::class.java, NullToEmptyStringAdapter())
            .create()
}
