/*
 * Shows the wallet record list through WalletAdapter. When the host is WalletActivity, it also
 * writes the loaded balance into the activity's balance view.
 */
package kt.sync

import annotation.AutoRegister
import app.model.Event
import app.model.FeedsResult
import app.model.WalletFeed
import app.model.WalletWrapper
import com.shop.kt.R
import com.shop.kt.ui.wallet.WalletActivity
import app.feeds.BaseFeedFragment
import kt.share.ItemSpacingDecoration
import ui.dpToPx
import ui.fenToYuan
import ui.getColorCompat
import ui.styleRange

@AutoRegister
class WalletFragment : BaseFeedFragment<WalletWrapper, WalletFeed>(){
    override fun getModelClass() = ListRequest::class.java
    override fun createItemDecoration() = ItemSpacingDecoration(1, getColorCompat(R.color.kt_e8),15.dpToPx())

    override fun createAdapter() = WalletAdapter()

    override fun handleEvent(eventBean: Event) {
        super.handleEvent(eventBean)
        // Only event code 7 is acted on here beyond the base handling.
        if (eventBean.code == 7){
            //收到该事件后重新加载数据
            firstResume = true
        }
    }

    override fun onResultLoaded(resultBean: FeedsResult<WalletWrapper, WalletFeed>) {
        val activity = this.requireActivity()
        if (activity is WalletActivity) {
            resultBean.data?.let {
                // A null data object leaves the current balance text untouched.
                val balanceText = activity.getString(R.string.kt_yuan_no_blank,fenToYuan(it.balance))
                // The range lastIndex..length styles exactly the final character of the formatted
                // balance.
                val span = balanceText.styleRange(balanceText.lastIndex,balanceText.length,13)
                activity.binding.tvBalance.text = span
            }

        }

    }
}
