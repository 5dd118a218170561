/*
 * Applies the same login check and JSON extras decoding as the QR receipt handler, but opens the
 * collection screen instead of posting events or speaking.
 */
package notification

import account.UserManager
import com.norvivel.zysx.bean.NotificationBean
import com.norvivel.zysx.bean.NotificationMsgBean
import com.norvivel.zysx.utils.GsonProvider
import com.google.gson.reflect.TypeToken
import router.Router

class ReceiptRefreshListener : NotificationListener {

    override fun onNotification(bean: NotificationBean) {
        if (!UserManager.isLoggedIn()) return
        val extra = bean.extras?.get("cn.jpush.android.EXTRA") ?: return
        val type = object : TypeToken<NotificationMsgBean>() {}.type
        val msgBean = GsonProvider.createGson().fromJson<NotificationMsgBean>(extra, type) ?: return
        // Other message types are decoded and then dropped.
        if (msgBean.type == "qr_code_receipt") {
            Router.toCollection()
        }

    }
}
