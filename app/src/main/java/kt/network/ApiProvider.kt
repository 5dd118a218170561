/*
 * Builds one lazily created Retrofit implementation of ShopApi. A base OkHttp client with
 * 10-second timeouts is extended with AppInfoInterceptor, and Gson uses StringTypeAdapter for
 * String fields.
 */
package kt.network

import app.request.AppInfoInterceptor
import app.request.ShopApi
import app.toast.StringTypeAdapter

import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

object ApiProvider {
    private val baseClient by lazy {
        OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
    }
    private val interceptorClient by lazy {
        // newBuilder derives a client that shares baseClient's connection pool and settings while
        // adding the interceptor.
        return@lazy baseClient.newBuilder().addInterceptor(AppInfoInterceptor()).build()
    }

    val apiService: ShopApi by lazy {
        val gson = GsonBuilder()
            .registerTypeAdapter(String::class.java, StringTypeAdapter())
            .create()
        Retrofit.Builder()
            .client(interceptorClient)
            .baseUrl("https://api.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ShopApi::class.java)
    }

    // The forms other callers reach the service by.
    val instance get() = this
    /**
     * The explicit JVM name keeps this function from colliding with the property's own generated
     * getApiService getter.
     */
    @JvmName("apiService") fun getApiService(): ShopApi = apiService
}
