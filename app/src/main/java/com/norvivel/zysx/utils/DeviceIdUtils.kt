/*
 * Produces a lasting device id and checks Build fields for signs of an emulator. getDeviceId takes
 * the id already stored in preferences first, then cachedDeviceId, and otherwise an MD5 of a digit
 * string built from Build fields plus ANDROID_ID. Whatever it picks is stored, so later calls
 * return the same id.
 */
package com.norvivel.zysx.utils

import android.os.Build
import android.provider.Settings
import com.norvivel.zysx.App

object DeviceIdUtils {
    /**
     * spDeviceId reads and writes this preference entry through property delegation.
     */
    private val deviceIdPreference = PrefDelegate("unique_device_id", "")
    private var spDeviceId by deviceIdPreference
    /**
     * Only used when no id is stored; once an id is stored, later changes to this field have no
     * effect on getDeviceId.
     */
    var cachedDeviceId = ""

    val androidId: String
        get() {
            // A null result from Settings becomes an empty string.
            val androidId =
                Settings.Secure.getString(App.instance.contentResolver, Settings.Secure.ANDROID_ID)
                    ?: ""
            return androidId
        }

    fun getDeviceId(): String
        {
            val storedId = getStoredDeviceId()
            if (storedId.isNotEmpty()) {
                return storedId
            }

            val pseudoId = cachedDeviceId

            val id = if (pseudoId.isNotEmpty())
                pseudoId
            else
                Md5Utils.md5Hex(buildPseudoDeviceId() + androidId)

            storeDeviceId(id)

            // Returns the value read back from storage, not the local id.
            return getStoredDeviceId()
        }

    fun buildPseudoDeviceId(): String {
        // Gives "35" followed by 13 digits, each the length of one Build field modulo 10; a BRAND
        // of "google" (6 characters) adds the digit 6. The result is 15 characters.
        return "35" + (Build.BOARD.length % 10) + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10
    }

    fun getStoredDeviceId(): String {
        return spDeviceId
    }

    fun storeDeviceId(dv: String) {
        spDeviceId = dv
    }

    /**
     * Checks run in order and the first match returns true; an exception while reading Build
     * fields makes the result false.
     */
    fun isEmulator(): Boolean {
        try {
            val brand: String = Build.BRAND
            if (brand.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
                return true
            }
            val fingerprint: String = Build.FINGERPRINT
            if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")) {
                return true
            }
            val hardware: String = Build.HARDWARE
            if (hardware.contains("goldfish") || hardware.contains("ranchu")) {
                return true
            }
            val model: String = Build.MODEL
            if (model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for x86")) {
                return true
            }
            val manufacturer: String = Build.MANUFACTURER
            if (manufacturer.contains("Genymotion")) {
                return true
            }
            val product: String = Build.PRODUCT
            if (product.contains("sdk_google")
                || product.contains("google_sdk")
                || product.contains("sdk")
                || product.contains("sdk_x86")
                || product.contains("vbox86p")
                || product.contains("emulator")
                || product.contains("simulator")
            ) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }
}
