/*
 * Property delegate backed by SpUtils that loads the stored value on first read, falling back to
 * defaultValue, and caches it. Writes update both the cache and the store.
 */
package com.norvivel.zysx.utils

import kotlin.reflect.KProperty

class PrefDelegate<T>(
    private val key: String,
    private val defaultValue: T
) {
    private var cachedValue: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return cachedValue ?: (SpUtils.getPref(key, defaultValue) ?: defaultValue).also {
            cachedValue = it
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        cachedValue = value
        SpUtils.putPref(key, value as Any)
    }
}
