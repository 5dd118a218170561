/*
 * UI helpers that read screen width from display metrics, forward toasts to ToastUtils, and offer
 * debugLog and consume, which accept any value and do nothing.
 */
package app.ext

import androidx.annotation.StringRes
import com.norvivel.zysx.App
import com.norvivel.zysx.utils.ToastUtils

fun getScreenWidth(): Int {
    return App.instance.resources.displayMetrics.widthPixels
}

fun showToastText(text: Any?) {
    // A null value shows the text "null".
    ToastUtils.showToast(text?.toString() ?: "null")
}
fun showToastRes(@StringRes text: Int) {
    ToastUtils.showToastRes(text)
}

// 空实现，不做任何处理
fun debugLog(value: Any?) {}

@JvmName("showToastTextOf")
fun Any?.showToastText() = showToastText(this)

// Like debugLog: the value goes nowhere.
fun consume(value: Any?) {}

@JvmName("consumeOf")
fun Any?.consume() {}
