/*
 * Click handler that reruns the activity's withdraw call and ignores the clicked view.
 */
package kt.withdraw

import android.view.View
import com.shop.kt.ui.withdraw.WithdrawActivity

class RetryClickLambda(private val activity: WithdrawActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.withdraw()
    }
}
