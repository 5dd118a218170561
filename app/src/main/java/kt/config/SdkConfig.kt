/*
 * Lazily reads three values from KtSdk.accessor.instance, once each on first access: channelId
 * from appKey, appKey from appSecret, deviceId from deviceId.
 */
package kt.config

import com.shop.kt.KtSdk

object SdkConfig {


    private val channelIdLazy = lazy {
        KtSdk.accessor.instance.appKey
    }


    val channelId by channelIdLazy

    private val apiHostLazy = lazy {
        KtSdk.accessor.instance.deviceId
    }


    private val appKeyLazy = lazy {
        KtSdk.accessor.instance.appSecret
    }


    val appKey by appKeyLazy

    val deviceId by apiHostLazy


}
