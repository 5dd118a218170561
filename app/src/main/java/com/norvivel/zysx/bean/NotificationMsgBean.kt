package com.norvivel.zysx.bean

/**
 * The custom extra of a push, e.g. {"type":"qr_code_receipt","allowVoiceNotice":true}.
 */
data class NotificationMsgBean(
    val type: String = "",
    val allowVoiceNotice: Boolean = false
)
