/*
 * Closes the withdraw activity when a tip dialog invokes it; the dialog argument is unused.
 */
package kt.withdraw

import com.shop.kt.ui.withdraw.WithdrawActivity
import kt.dialog.TipDialog2

class FinishActivityLambda(private val activity: WithdrawActivity) : (TipDialog2) -> Unit {
    override fun invoke(it: TipDialog2) {
        activity.finish()
    }
}
