/*
 * Builds one stable device identifier and caches it in preferences. The value is a hash of build
 * properties combined with ANDROID_ID. Later calls return the stored value without recomputing it.
 */
package app.toast

import android.os.Build
import android.provider.Settings
import app.prefs.PreferenceProperty
import com.shop.kt.KtSdk
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object DeviceIdHelper {
    fun getInstance() = this

    /**
     * A non-empty cached value short-circuits the work. An empty one, including the empty result
     * of a failed hash, causes a recompute on the next call.
     */
    fun generateDeviceId(): String {
        if (spDeviceId.isNotEmpty()) return spDeviceId


        // The literal is followed by thirteen single digits, one per build field, each being that
        // field's length mod 10. For example, a MODEL of length 12 contributes a 2, which gives a
        // 15-character string.
        val devIDShort = "35" + Build.BOARD.length % 10 + Build.BRAND
            .length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 + Build.DISPLAY
            .length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER
            .length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS
            .length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10 // 使用硬件信息拼凑出来的15位号码
        var serialnum: String? = Settings.Secure.getString(
            KtSdk.getInstance().context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // A null ANDROID_ID becomes empty, so the ID then rests on the build digits alone.
        if (null == serialnum) {
            serialnum = ""
        }
        // 追加 ANDROID_ID
        val devId = devIDShort + serialnum
        var ret: String
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val result = messageDigest.digest(devId.toByteArray())
            val sb = StringBuilder()
            for (b in result) {
                // Masking with 0xFF turns negative bytes into 0–255, and the padding keeps two
                // characters per byte. For example, byte 0x0A gives "a", which is padded to "0a",
                // so the 16-byte digest yields 32 hex characters.
                var hex = Integer.toHexString(b.toInt() and 0xFF)
                if (hex.length < 2) {
                    hex = "0" + hex
                }
                sb.append(hex)
            }
            ret = sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ret = ""
        }
        spDeviceId = ret
        return spDeviceId

    }

    // 设置保存的键和默认值
    var spDeviceId: String by PreferenceProperty<String>("deviceId", "")
        private set

}
