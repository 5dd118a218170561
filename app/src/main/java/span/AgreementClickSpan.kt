package span

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import com.alibaba.android.arouter.launcher.ARouter
import ui.getColorCompat

/**
 * The agreement part of a text: drawn in [color] without underline; a tap opens the agreement page.
 */
class AgreementClickSpan(private val context: Context, @ColorRes private val color: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        ARouter.getInstance().build("/kt/web").withString("url", AGREEMENT_URL).navigation(context)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = context.getColorCompat(color)
        ds.isUnderlineText = false
    }

    companion object {
        // A placeholder like the SDK's other help pages (ProfitActivity).
        const val AGREEMENT_URL = "https://service.example/help/agreement"
    }
}
