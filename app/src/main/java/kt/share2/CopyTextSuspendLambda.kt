/*
 * Copies the text view's trimmed text to the clipboard and shows a success toast, but only when
 * the fragment's purchase-URL check passes.
 */
package kt.share2

import android.widget.TextView
import com.shop.kt.R
import app.toast.ClipboardUtils
import ui.showToast

class CopyTextSuspendLambda(
    private val textView: TextView,
    private val fragment: GoodsShareFragment
) {
    suspend fun copyText() {
        if (!fragment.checkPurchaseUrl(R.string.kt_copy_failed)) return
        ClipboardUtils.instance.copyToClipboard(textView.text.toString().trim())
        showToast(R.string.kt_copy_success)
    }
}
