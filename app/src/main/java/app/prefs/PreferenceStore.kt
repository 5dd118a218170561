/*
 * Reads and writes the "ketui" shared preferences, picking the typed call from the runtime type of
 * the default or value. Long, Int, Boolean, Float and String use the native preference types; any
 * other object is stored as Gson JSON, with StringTypeAdapter registered for String, and read back
 * through the same pairing.
 */
package app.prefs

import android.content.Context
import app.toast.StringTypeAdapter
import com.google.gson.GsonBuilder
import com.shop.kt.KtSdk
import java.lang.reflect.Type

object PreferenceStore {

    private val prefs =
        KtSdk.accessor.instance.context.getSharedPreferences("ketui", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, default: T): T {
        val result = when (default) {
            is Long -> prefs.getLong(key, default)
            is Int -> prefs.getInt(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            is Float -> prefs.getFloat(key, default)
            is String -> prefs.getString(key, default)
            else -> {
                // 对象类型：用 Gson
                val json = prefs.getString(key, "")
                // A missing or empty entry returns the default without parsing.
                if (json.isNullOrEmpty()) default
                else {
                    // Only the default's runtime class guides parsing, so a List default gives
                    // Gson no element type.
                    val type: Type = default!!::class.java
                    val gson = GsonBuilder()
                        .registerTypeAdapter(String::class.java, StringTypeAdapter())
                        .create()
                    gson.fromJson<T>(json, type) ?: default
                }
            }
        }
        return result as T
    }

    fun put(key: String, value: Any) {
        when (value) {
            is Long -> prefs.edit().putLong(key, value).apply()
            is Int -> prefs.edit().putInt(key, value).apply()
            is Boolean -> prefs.edit().putBoolean(key, value).apply()
            is Float -> prefs.edit().putFloat(key, value).apply()
            is String -> prefs.edit().putString(key, value).apply()
            else -> {
                // 对象类型：用 Gson
                val gson = GsonBuilder().registerTypeAdapter(String::class.java, StringTypeAdapter())
                .create()
                val json = gson.toJson(value)
                prefs.edit().putString(key, json).apply()
            }
        }
    }
}
