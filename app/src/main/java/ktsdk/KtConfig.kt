package ktsdk

/**
 * The host's settings for the shop SDK: appKey is the host's app id, deviceId the WeChat app id it
 * registered, userId the signed-in user ("" when signed out).
 */
class KtConfig private constructor(
    val appKey: String,
    val appSecret: String,
    var userId: String,
    val deviceId: String
) {
    class Builder {
        private var appId = ""
        private var wechatAppId = ""
        private var userId = ""

        fun setAppId(appId: String) = apply { this.appId = appId }

        fun setWechatAppId(wechatAppId: String) = apply { this.wechatAppId = wechatAppId }

        fun setUserId(userId: String?) = apply { this.userId = userId ?: "" }

        fun build() = KtConfig(appId, "", userId, wechatAppId)
    }
}
