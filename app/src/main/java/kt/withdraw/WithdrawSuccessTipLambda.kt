/*
 * Fills a tip dialog builder for a successful withdrawal: success icon, title and confirm text,
 * the result's data as content, and a confirm action that finishes the activity.
 */
package kt.withdraw

import com.shop.kt.R
import com.shop.kt.ui.withdraw.WithdrawActivity
import kt.dialog.TipDialog2
import app.model.ApiResult2

class WithdrawSuccessTipLambda(
    private val apiResult: ApiResult2<String>,
    private val activity: WithdrawActivity,
) : (TipDialog2.Builder) -> Unit {
    override fun invoke(showTipDialog: TipDialog2.Builder) {
        showTipDialog.iconRes = R.mipmap.kt_ic_success
        showTipDialog.titleRes = R.string.kt_withdraw_success
        // Requires a Success result, or the cast throws; null data is shown as empty content.
        showTipDialog.content = (apiResult as ApiResult2.Success).data ?: ""
        showTipDialog.sureTextRes = R.string.kt_i_know
        showTipDialog.confirmListener = FinishActivityLambda(activity = activity)
    }
}
