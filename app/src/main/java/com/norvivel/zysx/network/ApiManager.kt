/*
 * Holds lazily built, process-wide networking objects: a base OkHttpClient with 60-second timeouts
 * and FallbackDns, an API client derived from it, and a Retrofit ApiService bound to that API
 * client. Each lazy uses Kotlin's default synchronized mode, so the first caller on any thread
 * builds the object once. Asking for the service builds the chain in the order service, API
 * client, base client.
 */
package com.norvivel.zysx.network

import com.norvivel.zysx.utils.GsonProvider
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiManager {

    private val okHttpClientLazy = lazy {
        OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .dns(FallbackDns())
            .build()
    }
    private val apiOkHttpClientLazy = lazy {
        val logInterceptor: Interceptor = LoggingInterceptor.Builder() //构建者模式
            .setLevel(Level.NONE) //打印的等级
            .m("bolan")
            .log(2)
            .build()
        // newBuilder keeps the base client's timeouts, DNS and connection pool. HeaderInterceptor
        // is added before the logger so logged requests include its headers, though Level.NONE
        // prints nothing.
        getOkHttpClient().newBuilder()
            .addInterceptor(
                HeaderInterceptor()
            )
            .addInterceptor(logInterceptor)
            .build()
    }

    private val apiServiceLazy = lazy {
        Retrofit.Builder()
            .client(getApiOkHttpClient())
            .baseUrl("https://app.portal.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.createGson()))
            .build()
            .create(ApiService::class.java)
    }

    private fun getApiOkHttpClient() = apiOkHttpClientLazy.value

    fun getApiService() = apiServiceLazy.value

    /*
     * Callers also reach the service as ApiManager.apiService and through ApiManager.instance.
     */
    val apiService: ApiService
        /**
         * JvmName keeps this getter from clashing on the JVM with the getApiService() function.
         */
        @JvmName("apiService") get() = apiServiceLazy.value

    val instance: ApiManager
        get() = this

    fun getOkHttpClient() = okHttpClientLazy.value

}
