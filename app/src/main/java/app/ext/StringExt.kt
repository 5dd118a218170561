/*
 * String helpers for URL file names, HTML text and masking.
 */
package app.ext

import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String.removeDots(): String {
    // "a/b.tar.gz?x=1" gives "gz"; a name without a dot gives an empty result.
    return stripUrlSuffix().substringAfterLast('.', "")
}

fun String.stripUrlSuffix(): String {
    return substringBefore('#')
        .substringBefore('?')
        .substringAfterLast('/')
}

fun String.toSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun String.maskMiddle(): String {
    // Keeps 3 leading and 4 trailing characters, so "abcdefghijk" becomes "abc****hijk".
    if (this.length <= 7) return this

    val sb = StringBuilder()
    for (i in indices) {
        sb.append(
            if (i < 3 || i >= length - 4) this[i]
            else '*'
        )
    }
    return sb.toString()
}
