package kt.bitmap

import android.view.View
import login.LoginState
import router.AppTaskHelper

object RebateClickLambda : (View) -> Unit {
    override fun invoke(it: View) {
        // Clicks while logged out do nothing, and no login prompt is shown.
        if (LoginState.isLogin()) {
            AppTaskHelper.getInstance().router("/kt/rebate").navigation()
        }
    }
}
