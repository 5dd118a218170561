/*
 * Runs the app's account requests (captcha, SMS, registration, login, password reset and change,
 * profile edits, push binding, merchant application and address) and publishes their results
 * through LiveData that the UI observes. Each public method builds a parameter map and hands it to
 * requestApi with this ViewModel as the first argument. Most methods configure requestApi inline:
 * setApiSafe supplies the service call, and setOnSuccess and setOnError post to one matching
 * LiveData. Login, nickname, avatar and v-level instead pass a separate request object built from
 * the params and this ViewModel. getAddressJson is the only suspending method; the others return
 * immediately, and their results arrive later through LiveData.
 */
package com.norvivel.zysx.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.bean.CaptchaBean
import com.norvivel.zysx.bean.LoginBean
import com.norvivel.zysx.bean.UserInfoBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.requestApi
import com.norvivel.zysx.utils.ProcessNameCache
import app.config.AreaCodeConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import account.UserManager
import kotlin.coroutines.resume

/**
 * Handlers here assign LiveData.value rather than calling postValue, and Android allows that only
 * on the main thread, so these callbacks must run there.
 */
class UserViewModel : ViewModel() {

    /**
     * Most results are wrapped in ApiResult so one observer handles both success and error.
     * userInfo, vLevel and address hold bare values instead.
     */
    val captchaLiveData = MutableLiveData<ApiResult<CaptchaBean?>>()
    val smsLiveData = MutableLiveData<ApiResult<Any?>>()
    val registerLiveData = MutableLiveData<ApiResult<Any?>>()
    val loginLiveData = MutableLiveData<ApiResult<LoginBean?>>()
    val forgetPasswordLiveData = MutableLiveData<ApiResult<Any?>>()
    /**
     * Unlike the other fields, this one carries no ApiResult wrapper and is nullable, so observers
     * receive either a UserInfoBean or null.
     */
    val userInfoLiveData = MutableLiveData<UserInfoBean?>()
    /**
     * The JvmName keeps this function's JVM name from clashing with the getUserInfoLiveData getter
     * that Kotlin generates for the property; both return the same LiveData instance.
     */
    @JvmName("userInfoLiveData") fun getUserInfoLiveData() = userInfoLiveData // MineFragment's form
    val modifyLoginPasswordLiveData = MutableLiveData<ApiResult<Any?>>()
    val modifyTradePasswordLiveData = MutableLiveData<ApiResult<Any?>>()
    val updateNicknameLiveData = MutableLiveData<ApiResult<Any?>>()
    val updateAvatarLiveData = MutableLiveData<ApiResult<Any?>>()
    /**
     * vLevel and address use the non-null type Any, so only a non-null response can be stored in
     * them.
     */
    val vLevelLiveData = MutableLiveData<Any>()
    val addressLiveData = MutableLiveData<Any>()
    val applyBusinessLiveData = MutableLiveData<ApiResult<Any?>>() // 用于接收申请成为商家返回值

    /**
     * 绑定 push_id
     */
    fun bindPushId(pushId: String) {
        val params = mutableMapOf(
            "push_id" to pushId
        )
        // Fire-and-forget: with no success or error handler, the result is not posted anywhere.
        requestApi(this) {
            setApiSafe {
                ApiManager.instance.apiService.bindPushId(params)
            }
        }
    }

    /**
     * 申请成为商家
     */
    fun applyBusiness(shopName: String, address: String, wxNum: String) {
        // The parameter wxNum is sent under the key "wechat".
        val params = mutableMapOf(
            "shop_name" to shopName,
            "address" to address,
            "wechat" to wxNum
        )
        requestApi(this) {
            setApiSafe {
                ApiManager.instance.apiService.applyBusiness(params)
            }
            setOnSuccess {
                // 更新本地的商家申请状态
                UserManager.instance.setBusinessStatus(9)
                // The local status is updated before the LiveData is posted, so an observer that
                // reacts to success already sees the new status in UserManager.
                applyBusinessLiveData.value = ApiResult.Success(it)
            }
            setOnError { exception ->
                applyBusinessLiveData.value = ApiResult.Error(exception)
            }
        }
    }

    /**
     * 获取验证码
     */
    fun getCaptcha() = requestApi(this) {
        setApiSafe {
            ApiManager.instance.apiService.requestCaptcha()
        }
        setOnSuccess {
            captchaLiveData.value = ApiResult.Success(it)
        }
        setOnError { exception ->
            captchaLiveData.value = ApiResult.Error(exception)
        }
    }

    /**
     * 发送短信
     */
    fun sendSms(smsType: Int?,
                mobile: String,
                country: Int,
                captchaId: String? = null,
                captchaCode: String? = null) {
        // Omitted captcha fields stay in the map as null entries.
        val params = mapOf(
            "sms_type" to smsType,
            "mobile" to mobile,
            "country" to country,
            "captcha_id" to captchaId,
            "captcha_code" to captchaCode
        )
        // smsType is nullable as well, so a null type is sent the same way as the omitted captcha
        // fields.
        requestApi(this) {
            setApiSafe {
                ApiManager.instance.apiService.sendSms(params)
            }
            setOnSuccess {
                smsLiveData.value = ApiResult.Success(it)
            }
            setOnError { exception ->
                smsLiveData.value = ApiResult.Error(exception)
            }
        }
    }

    /**
     * 注册
     */
    fun register(mobile: String,
                 inviteCode: String,
                 smdCode: String,
                 password: String,
                 dealPwd: String) {
        // The argument names differ from the keys the server gets: smdCode is sent as "code" and
        // dealPwd as "trade_password".
        val params = mapOf(
            "mobile" to mobile,
            "invitation_code" to inviteCode,
            "code" to smdCode,
            "password" to password,
            "trade_password" to dealPwd
        )
        requestApi(this) {
            setApiSafe {
                ApiManager.instance.apiService.register(params)
            }
            setOnSuccess {
                registerLiveData.value = ApiResult.Success(it)
            }
            setOnError { exception ->
                registerLiveData.value = ApiResult.Error(exception)
            }
        }
    }

    /**
     * 登录
     */
    fun login(mobile: String, password: String) {
        // Here the country comes from AreaCodeConfig when the call is made, whereas sendSms takes
        // it as an argument.
        val params = mapOf(
            "mobile" to mobile,
            "password" to password,
            "country" to AreaCodeConfig.getCurrentAreaCode2()
        )
        // Success and error handling belong to LoginApiBlock; this method itself never writes
        // loginLiveData.
        requestApi(this, LoginApiBlock(params, this))
    }

    /**
     * 忘记密码
     */
    fun forgetPassword(mobile: String, password: String, code: String) {
        // The method is named forgetPassword, but it calls the resetPassword endpoint, and like
        // login it reads the current area code at call time.
        val params = mapOf(
            "mobile" to mobile,
            "password" to password,
            "code" to code,
            "country" to AreaCodeConfig.getCurrentAreaCode2()
        )
        requestApi(this) {
            setApiSafe {
                ApiManager.instance.apiService.resetPassword(params)
            }
            setOnSuccess {
                forgetPasswordLiveData.value = ApiResult.Success(it)
            }
            setOnError { exception ->
                forgetPasswordLiveData.value = ApiResult.Error(exception)
            }
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        requestApi(this) {
            setApiSafe {
                ApiManager.instance.apiService.getUserInfo()
            }
            setOnSuccess {
                // The raw response goes to userInfoSuccess rather than being wrapped in ApiResult
                // as the other handlers do.
                userInfoSuccess(it)
            }
            setOnError {
                // Failure is posted as null, so observers of this LiveData get no exception
                // detail.
                userInfoError(it)
            }
        }
    }

    /**
     * 修改登录密码
     */
    fun modifyLoginPassword(code: String, password: String) {
        // This map has the same keys as the one in modifyTradePassword; only the endpoint and the
        // LiveData that gets the result tell the two apart.
        val params = mapOf(
            "code" to code,
            "password" to password
        )
        requestApi(this) {
            setApiSafe {
                ApiManager.instance.apiService.updateLoginPassword(params)
            }
            setOnSuccess {
                modifyLoginPasswordLiveData.value = ApiResult.Success(it)
            }
            setOnError { exception ->
                modifyLoginPasswordLiveData.value = ApiResult.Error(exception)
            }
        }
    }

    /**
     * 修改交易密码
     */
    fun modifyTradePassword(code: String, password: String) {
        val params = mapOf(
            "code" to code,
            "password" to password
        )
        requestApi(this) {
            setApiSafe {
                ApiManager.instance.apiService.updateTradePassword(params)
            }
            setOnSuccess {
                modifyTradePasswordLiveData.value = ApiResult.Success(it)
            }
            setOnError { exception ->
                modifyTradePasswordLiveData.value = ApiResult.Error(exception)
            }
        }
    }

    /**
     * 修改昵称
     */
    fun updateNickname(nickname: String) {
        val params = mapOf(
            "nickname" to nickname
        )
        // The new nickname is passed to the request object both inside params and as its own
        // argument.
        requestApi(this, UpdateNicknameRequest(params, nickname, this))
    }

    /**
     * 更新头像
     */
    fun updateAvatar(avatar: String) {
        val params = mapOf(
            "avatar" to avatar
        )
        // The avatar string goes to UpdateAvatarRequest both inside params and separately, the
        // same way updateNickname passes its value.
        requestApi(this, UpdateAvatarRequest(params, avatar, this))
    }

    /**
     * 设置v等级
     */
    fun updateVLevel(vLevel: Int) {
        // This is the only map in the class whose value is an Int, so the level is sent as a
        // number rather than a string.
        val params = mutableMapOf(
            "v_level" to vLevel
        )
        requestApi(this, UpdateVLevelRequest(params, vLevel, this))
    }

    /**
     * 更新地址
     */
    fun updateAddress(code: String) {
        val params = mutableMapOf(
            "code" to code
        )
        // The code is sent under the key "code" to the updateAddress endpoint, and the result goes
        // only to addressLiveData.
        requestApi(this) {
            setApiSafe {
                ApiManager.instance.apiService.updateAddress(params)
            }
            setOnSuccess {
                // Posts the raw response. With no error handler, a failure leaves this LiveData
                // unchanged.
                addressLiveData.value = it
            }
        }
    }


    /**
     * 获取地址数据，本地已有缓存时直接返回缓存
     */
    suspend fun getAddressJson(): String? = suspendCancellableCoroutine { cont ->
        if (ProcessNameCache.processName.isNotEmpty()) {
            // A non-empty value in ProcessNameCache is returned without a request. A non-empty
            // response fetched below is written into that cache by addressJsonSuccess.
            cont.resume(ProcessNameCache.processName)
        } else {
            // Each branch resumes the continuation exactly once, so the caller always gets a value
            // and never hangs.
            requestApi<String?>(this) { addressJsonRequest(cont, this) }
        }
    }

    /**
     * No LiveData is tied to this request, so callers cannot observe whether the test notice was
     * sent.
     */
    fun testPush() {
        // Like bindPushId, this sends the request and ignores the result.
        requestApi(this) {
            setApiSafe {
                ApiManager.instance.apiService.sendTestPushNotice()
            }
        }
    }
}
