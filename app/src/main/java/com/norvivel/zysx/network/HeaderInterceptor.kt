/*
 * An OkHttp interceptor that copies each outgoing request through newBuilder, adds the client's
 * identifying headers and passes the rebuilt request down the chain.
 */
package com.norvivel.zysx.network

import android.os.Build

import com.norvivel.zysx.App
import com.norvivel.zysx.utils.AppUtils
import com.norvivel.zysx.utils.DeviceIdUtils
import com.norvivel.zysx.utils.Md5Utils
import account.UserManager

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        var builder = chain.request().newBuilder()
        // With no stored token, the request goes out without the authorization and token headers.
        if (UserManager.getToken().isNotEmpty()){
            builder.addHeader("authorization", "Bearer "+UserManager.getToken())
            builder.addHeader("token", UserManager.getToken())
        }
        val deviceId = DeviceIdUtils.getDeviceId()
        // addHeader appends rather than replaces, so a header already set on the request would be
        // sent twice.
        builder.addHeader("platform", "android")
            .addHeader("deviceid", deviceId)
            .addHeader("x-cross-token", Md5Utils.md5Salted(deviceId))
            .addHeader("brand", Build.BRAND)
            .addHeader("model", Build.MODEL)
            .addHeader("appversion", AppUtils.getVersionName())
            .addHeader("systemversion", Build.VERSION.RELEASE)
            .addHeader("isphysicaldevice", if (DeviceIdUtils.isEmulator()) "0" else "1")
            .addHeader("appid", App.instance.packageName)
        return chain.proceed(builder.build())
    }
}
