/*
 * Configures Umeng analytics: init runs preInit before the full init, then turns logging off and
 * switches page tracking to automatic collection.
 */
package sdk

import com.norvivel.zysx.App
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object UmengInit {

    fun preInit() {
        UMConfigure.preInit(App.instance.getContext(), "YOUR_UMENG_APP_KEY", "channel")
    }

    fun init() {
        preInit()
        UMConfigure.init(App.instance.getContext(), "YOUR_UMENG_APP_KEY", "channel", UMConfigure.DEVICE_TYPE_PHONE, "")
        UMConfigure.setLogEnabled(false)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }
}
