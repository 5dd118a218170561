/*
 * An OkHttp interceptor that adds app and device identity to each request it handles before
 * passing the request down the chain. It first builds a version label of the form
 * versionName(versionCode) from the host package info. It then adds appId, osType and appVersion
 * as query parameters, and sets identity headers, including a device id and an encrypted account
 * token from RsaUtils. The token is rebuilt on every call, so it always carries a fresh timestamp.
 */
package app.request

import app.toast.DeviceIdHelper
import com.shop.kt.KtSdk
import kt.config.SdkConfig
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AppInfoInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        var appVersionDisplay =
            KtSdk.instance.context.packageManager.getPackageInfo(
                KtSdk.instance.context.packageName,
                0
            ).versionName+"("
        // If reading the code throws, the label ends in (0). For example, versionName 1.2 with
        // code 5 gives 1.2(5), and a failed read gives 1.2(0).
        var versionCode = 0
        try {
            versionCode =
                KtSdk.instance.context.packageManager.getPackageInfo(
                    KtSdk.instance.context.packageName,
                    0
                ).versionCode
        } catch (e: Exception) {
            // 获取失败时版本号记为 0
        }
        appVersionDisplay += versionCode
        appVersionDisplay+=")"
        // This is an empty string when no user id is set, so the token header is then sent empty.
        val accountToken= RsaUtils.encryptor.encryptAccountToken()
        val origin = chain.request()
        val originHttpUrl = origin.url
        val url: HttpUrl = originHttpUrl.newBuilder()
            .addQueryParameter("appId", SdkConfig.channelId)//渠道号
            .addQueryParameter("osType", "android")//操作系统
            .addQueryParameter("appVersion", appVersionDisplay)//版本号
            .build()
        // addHeader appends rather than replaces, so any headers with the same name already on the
        // request are kept alongside these.
        val request = origin.newBuilder()
            .url(url)
            .addHeader("deviceId", DeviceIdHelper.getInstance().generateDeviceId())//设备号
            .addHeader("osType", "android")//操作系统
            .addHeader("appChannel", SdkConfig.appKey)//应用渠道号
            .addHeader("appVersion", appVersionDisplay)//版本号
            .addHeader("appId", SdkConfig.channelId)//渠道号
            .addHeader("appName", KtSdk.instance.context.packageName)//应用包名
            .addHeader("token", accountToken)//旧token
            .build()
        return chain.proceed(request)
    }


}
