/*
 * Starts X5 environment setup with a callback that ignores both the core and the view completion
 * results.
 */
package sdk

import com.norvivel.zysx.App
import com.tencent.smtt.sdk.QbSdk

object X5Init {

    fun init() {
        QbSdk.initX5Environment(App.instance.getContext(), X5InitCallback())
    }

    class X5InitCallback : QbSdk.PreInitCallback {
        override fun onCoreInitFinished() {}

        override fun onViewInitFinished(isSuccess: Boolean) {}
    }
}
