/*
 * Sets the withdraw screen's second text from the text entry cached in a home state, or falls back
 * to the default intro string.
 */
package kt.withdraw

import com.shop.kt.R
import com.shop.kt.bean.CacheChannel
import com.shop.kt.ui.withdraw.WithdrawActivity
import kt.cloud.HomeUiState
import app.model.TextBean

class IntroTextLambda(private val activity: WithdrawActivity) : (HomeUiState) -> Unit {
    override fun invoke(it: HomeUiState) {
        val textBean = it[CacheChannel.TEXT] as? TextBean
        if (textBean != null) {
            // The default is also used when the entry exists but its withdraw text is null.
            activity.binding.secondText.text = textBean.withdraw ?: activity.getString(R.string.kt_withdraw_intro)
        } else {
            activity.binding.secondText.text = activity.getString(R.string.kt_withdraw_intro)
        }
    }
}
