/*
 * Copies plain text to the system clipboard through the context held by KtSdk, with an optional
 * success toast. The `instance` property returns the object itself for callers that expect an
 * accessor.
 */
package app.toast

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.shop.kt.KtSdk
import com.shop.kt.R
import ui.showToast

object ClipboardUtils {
    val instance get() = this

    /**
     * Any existing primary clip is replaced. The clip gets a null label, and the toast is shown
     * unless the caller passes false.
     */
    fun copyToClipboard(text: String, showSuccessToast: Boolean = true) {
        val context = KtSdk.getInstance().context
        // 获取剪贴板管理器
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // 创建一个剪贴板数据对象
        val clip = ClipData.newPlainText(null, text)

        // 将剪贴板数据对象放入剪贴板
        clipboard.setPrimaryClip(clip)

        if (showSuccessToast) {
            showToast(R.string.kt_copy_success)
        }
    }
}
