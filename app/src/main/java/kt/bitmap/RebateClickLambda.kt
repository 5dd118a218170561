/*
 * Click handler that opens the rebate route through ARouter, and does nothing while the user is
 * logged out.
 */
package kt.bitmap

import android.view.View
import app.login.LoginState
import com.alibaba.android.arouter.launcher.ARouter

object RebateClickLambda : (View) -> Unit {
    override fun invoke(it: View) {
        if (LoginState.isLogin()) {
            ARouter.getInstance().build("/kt/rebate").navigation()
        }
    }
}
