package com.norvivel.zysx

import account.UserManager
import app.config.AreaCodeConfig
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.LoginBean
import com.norvivel.zysx.bean.UserInfoBean
import com.norvivel.zysx.network.ApiService
import com.norvivel.zysx.utils.EventBusUtils
import com.norvivel.zysx.utils.GsonProvider
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A logged-in user for tests: logs a seed user of the backend stand-in in as the login screen does (the
 * password login, token kept by UserManager, login event posted), then fetches /api/me and keeps it as the
 * app does after login. Call after Backend.start().
 *
 *     Session.login()            // 13800000000, user 10001
 *     Session.login(Session.MERCHANT)  // 13900000000, user 10002 (merchant, invited by 10001)
 */
object Session {
    const val USER = "13800000000"
    const val MERCHANT = "13900000000"
    const val PASSWORD = "abc12345"
    const val TRADE_PASSWORD = "123456"

    // Until the view models are in main: the app's ApiService on the app's base URL, the token sent as the
    // app's header interceptor sends it.
    private class LoginResponse(val code: Int, val message: String, val data: LoginBean)

    private val gson = GsonProvider.createGson()

    private val client by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val token = UserManager.getToken()
            val request = chain.request().newBuilder()
            if (token.isNotEmpty()) request.addHeader("authorization", "Bearer $token").addHeader("token", token)
            chain.proceed(request.build())
        }.build()
    }

    private val api: ApiService by lazy {
        Retrofit.Builder().client(client).baseUrl("https://app.portal.example/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(ApiService::class.java)
    }

    /** Logs [mobile] in (the seed user by default) and returns the user info UserManager now holds. */
    fun login(mobile: String = USER, password: String = PASSWORD): UserInfoBean = runBlocking {
        UserManager.logout()
        // ApiService.loginWithPassword's Map body is refused by Retrofit in main until data's fix lands: the same
        // request by hand.
        val body = gson.toJson(mapOf("mobile" to mobile, "password" to password, "country" to AreaCodeConfig.getCurrentAreaCode2()))
        val json = client.newCall(Request.Builder().url("https://app.portal.example/api/password-login")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        val login = gson.fromJson(json, LoginResponse::class.java)
        check(login.code == 200) { "login $mobile: ${login.code} ${login.message}" }
        UserManager.setToken(login.data.token)
        EventBusUtils.postEvent(EventBean(1, true))
        UserManager.saveUserInfo(api.getUserInfo().data)
        UserManager.getUserInfo()
    }

    fun logout() = UserManager.logout()
}
