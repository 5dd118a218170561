/*
 * Handles QR payment notifications for logged-in users by decoding the JSON extras, posting a
 * type-5 event, and optionally speaking the notification message through TTS; any missing or
 * mismatched value ends handling silently.
 */
package notification

import account.UserManager
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.NotificationBean
import com.norvivel.zysx.bean.NotificationMsgBean
import com.norvivel.zysx.utils.EventBusUtils
import com.norvivel.zysx.utils.GsonProvider
import com.google.gson.reflect.TypeToken
import sdk.TtsManager

/**
 * 二维码收款通知处理器.
 *
 * 当收款通知到达时处理：
 * 1. 发送类型为 5 的事件
 * 2. 若语音通知开关打开且消息允许播报，使用TTS播报通知内容
 */
class QrReceiptHandler : NotificationHandler {

    override fun onNotification(bean: NotificationBean) {
        if (!UserManager.isLoggedIn()) return
        // Notifications without this extras entry are ignored.
        val extra = bean.extras?.get("cn.jpush.android.EXTRA") ?: return
        val type = object : TypeToken<NotificationMsgBean>() {}.type
        val msgBean = GsonProvider.createGson().fromJson<NotificationMsgBean>(extra, type) ?: return
        if (msgBean.type != "qr_code_receipt") return

        // The event is posted before the voice check, so it fires even when speech is off.
        EventBusUtils.postEvent(EventBean(5))


        // 语音播报
        if (UserManager.isVoiceEnabled() && msgBean.allowVoiceNotice) {
            val title = bean.message
            if (!title.isNullOrEmpty()) {
                TtsManager.speak(title)
            }
        }

    }
}
