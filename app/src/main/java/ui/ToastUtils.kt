package ui

import androidx.annotation.StringRes
import app.toast.ToastHelper
import com.shop.kt.KtSdk

/**
 * 显示 Toast 提示（资源字符串）。
 *
 * @param resId 字符串资源 ID。
 */
fun showToast(@StringRes resId: Int) {
    val msg: String = KtSdk.getInstance().context.resources.getString(resId)
    ToastHelper.show(msg)
}

/**
 * 显示 Toast 提示（任意对象）。
 *
 * @param message 提示文案对象。
 */
fun showToast(message: Any?) {
    // A null message shows the literal text null.
    val msg = message?.toString() ?: "null"
    ToastHelper.show(msg)

}
