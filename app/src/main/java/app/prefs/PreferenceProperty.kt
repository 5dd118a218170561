/*
 * Delegate that reads a key from PreferenceStore once, keeps it in memory, and on assignment
 * updates both.
 */
package app.prefs

import kotlin.reflect.KProperty

class PreferenceProperty<T>(
    private val key: String,
    private val defaultValue: T
) {
    private var cachedValue: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // A null result is not cached, so it is fetched again next time.
        return cachedValue ?: PreferenceStore.get(key, defaultValue).also {
            cachedValue = it
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        cachedValue = value
        PreferenceStore.put(key, value as Any)
    }
}
