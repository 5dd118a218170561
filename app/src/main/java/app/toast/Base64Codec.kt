package app.toast

import android.util.Base64

/**
 * Base64 without line breaks (the result goes into a header).
 */
object Base64Codec {
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
