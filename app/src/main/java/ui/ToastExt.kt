package ui

import androidx.annotation.StringRes

/** Shows this text as the SDK's toast. */
fun String.showToast() = showToast(this as Any?)

/** Shows this string resource as the SDK's toast. */
fun @receiver:StringRes Int.showToast() = showToast(this)
