/*
 * Shows the profit tip from the TEXT channel of the home UI state. When that text is missing or
 * empty, it falls back to a string resource. The first occurrence of the last-month keyword is set
 * in bold before the tip layout is made visible.
 */
package kt.profit

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import com.shop.kt.R
import com.shop.kt.bean.CacheChannel
import com.shop.kt.ui.profit.ProfitActivity
import kt.cloud.HomeUiState
import app.model.TextBean

class ProfitTipUpdater(private val activity: ProfitActivity) : (HomeUiState) -> Unit {
    override fun invoke(it: HomeUiState) {
        val textBean = it[CacheChannel.TEXT] as? TextBean
        val info = textBean?.profit
        var text: CharSequence = if (info.isNullOrEmpty()) {
            activity.getString(R.string.kt_profit_tip)
        } else {
            info
        }
        val keyword = activity.getString(R.string.kt_last_month_passed)
        // Only the earliest match is bolded, because indexOf returns the first index; later
        // repeats stay plain.
        if (text.contains(keyword)) {
            val index = text.indexOf(keyword)
            val spannable = SpannableString(text)
            spannable.setSpan(StyleSpan(Typeface.BOLD), index, index + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannable
        }
        activity.binding.tipLayout.visibility = View.VISIBLE
        activity.binding.tvProfitTip.text = text
    }
}
