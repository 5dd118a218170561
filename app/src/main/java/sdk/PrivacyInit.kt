/*
 * Tells the AMap location client, unconditionally, that its privacy terms were shown and accepted.
 */
package sdk

import com.amap.api.location.AMapLocationClient
import com.norvivel.zysx.App

object PrivacyInit {

    fun applyPrivacy() {
        AMapLocationClient.updatePrivacyShow(App.instance.getContext(), true, true)
        AMapLocationClient.updatePrivacyAgree(App.instance.getContext(), true)
    }
}
