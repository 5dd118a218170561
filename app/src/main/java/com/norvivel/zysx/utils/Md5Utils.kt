/*
 * Computes lowercase hex MD5 digests. The salted variants append salt to the input and URL-encode
 * the result before hashing it.
 */
package com.norvivel.zysx.utils

import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Utils {
    /**
     * Mutable; changing it changes every later output of md5Salted and md5Timestamp.
     */
    var salt: String = "YOUR_SALT"

    fun md5Salted(deviceId: String): String {
        return md5Hex(urlEncode(deviceId + salt))
    }

    fun md5Timestamp(timestamp: Long): String {
        return md5Hex(urlEncode(timestamp.toString() + salt))
    }

    fun md5Hex(text: String): String {
        try {
            val md5 = MessageDigest.getInstance("MD5")

            // Kotlin's toByteArray encodes the text as UTF-8.
            val msgDigest: ByteArray = md5.digest(text.toByteArray())

            // converting to hexadecimal
            val hexString = StringBuilder()

            for (ele in msgDigest) {
                // Masking with 0xFF maps negative bytes into 0..255, so byte -1 gives "ff"; a
                // value such as 0x0a gives "a" and is padded to "0a", making a 32-character
                // result.
                var b = Integer.toHexString(ele.toInt() and 0xFF)

                hexString.append(if (b.length < 2) "0$b" else b)
            }

            return hexString.toString()
        } catch (ex: NoSuchAlgorithmException) {
            ex.printStackTrace()

            return ""
        }
    }

    fun urlEncode(text: String): String {
        try {
            return URLEncoder.encode(text, "UTF-8")
        } catch (ex: Exception) {
        }

        // Returned when encoding fails.
        return ""
    }
}
