/*
 * Reads and writes values in the shared preferences file named FlutterSharedPreferences, picking
 * the operation from the runtime type of the default or value. The lazy prefs field binds to the
 * application instance on first use, while the string helpers open the same file through a Context
 * passed in by the caller. Long, Int, Boolean, Float and String map to the matching typed getter
 * or setter. Any other object is stored as a Gson JSON string and read back by deserializing into
 * the default's class. Every write uses apply, so it reaches disk asynchronously.
 */
package com.norvivel.zysx.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.norvivel.zysx.App

import java.lang.reflect.Type

object SpUtils {

    /**
     * Created on first access, so App.instance must already be set by then.
     */
    val prefs: SharedPreferences by lazy {
        App.instance.getSharedPreferences("FlutterSharedPreferences", 0)
    }

    fun getStringPref(context: Context, key: String, defaultValue: String): String {
        val mPerf = context.getSharedPreferences("FlutterSharedPreferences", 0)
        return mPerf.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * The branch is chosen by def's runtime type; for example getPref("n", 0) reads an Int. A
     * value of another type stored under that key makes the typed getter throw ClassCastException.
     */
    fun <T> getPref(key: String, def: T): T? {
        val preferences = prefs
        return if (def is Long) {
            preferences.getLong(key, (def as Long)) as T
        } else if (def is Int) {
            preferences.getInt(key, (def as Int)) as T
        } else if (def is Boolean) {
            preferences.getBoolean(key, (def as Boolean)) as T
        } else if (def is Float) {
            preferences.getFloat(key, (def as Float)) as T
        } else if (def is String) {
            preferences.getString(key, (def as String)) as T
        } else {
            // Objects are read as JSON; a missing or empty string returns def unchanged.
            val json = preferences.getString(key, "")
            if (TextUtils.isEmpty(json)) {
                return def
            }
            // The JSON is deserialized into def's concrete class, so def must be non-null here; a
            // null parse result also falls back to def.
            val result: T = GsonProvider.createGson().fromJson<T>(json, def!!::class.java as Type)
                ?: return def
            result
        }
    }

    fun putStringPref(context: Context, key: String, value: String) {
        val mPerf = context.getSharedPreferences("FlutterSharedPreferences", 0)
        val editor = mPerf.edit()
        editor.putString(key, value)
        // Apply the edits!
        editor.apply()
    }

    /**
     * Non-primitive values become a Gson JSON string, which getPref decodes only when it is called
     * with a default of the same class.
     */
    fun putPref(key: String, value: Any) {
        val preferences = prefs
        if (value is Long) {
            val editor = preferences.edit()
            editor.putLong(key, value as Long)
            editor.apply()
        } else if (value is Int) {
            val editor = preferences.edit()
            editor.putInt(key, value as Int)
            editor.apply()
        } else if (value is Boolean) {
            val editor = preferences.edit()
            editor.putBoolean(key, value as Boolean)
            editor.apply()
        } else if (value is Float) {
            val editor = preferences.edit()
            editor.putFloat(key, value as Float)
            editor.apply()
        } else if (value is String) {
            val editor = preferences.edit()
            editor.putString(key, value as String?)
            editor.apply()
        } else {
            val json = GsonProvider.createGson().toJson(value)
            val editor = preferences.edit()
            editor.putString(key, json as String?)
            editor.apply()
        }
    }

}
