package account

import app.config.AreaCodeConfig
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.UserInfoBean
import com.norvivel.zysx.utils.EventBusUtils
import com.norvivel.zysx.utils.PrefDelegate
import router.Router
import sdk.ThirdPartySdkInit

/**
 * The signed-in user: the session token and the last user info from /api/me, both kept in SharedPreferences.
 * The per-user switches (notices, voice notices, face auth, push id) live in the saved profile, so they follow
 * what the server returns and what the screens save.
 */
object UserManager {

    val instance: UserManager
        get() = this

    private var savedToken: String by PrefDelegate("token", "")

    private var savedUserInfo: UserInfoBean by PrefDelegate("user_info", UserInfoBean())

    fun getToken(): String = savedToken

    fun setToken(token: String) {
        savedToken = token
    }

    fun isLogin(): Boolean = savedToken.isNotEmpty()

    fun isLoggedIn(): Boolean = isLogin()

    /** True when signed in; otherwise opens the login page and returns false. */
    fun checkLogin(): Boolean {
        if (!isLogin()) Router.toLogin()
        return isLogin()
    }

    /** The last saved user info; an empty bean (null user) while nobody is signed in. */
    fun getUserInfo(): UserInfoBean = savedUserInfo

    fun userInfo(): UserInfoBean = getUserInfo()

    fun info(): UserInfoBean = getUserInfo()

    fun accountInfo(): UserInfoBean = getUserInfo()

    fun getUserBean(): UserInfoBean = getUserInfo()

    fun getLoginInfo(): UserInfoBean = getUserInfo()

    val store: UserInfoBean
        get() = getUserInfo()

    fun saveUserInfo(bean: UserInfoBean) {
        savedUserInfo = bean
    }

    fun saveUserBean(bean: UserInfoBean) = saveUserInfo(bean)

    val phone: String
        get() = getUserInfo().user?.profile?.mobile ?: ""

    /** The calling code chosen on the login / register screens. */
    val countryId: Int
        get() = AreaCodeConfig.currentAreaCode

    fun areaCode(): Int = countryId

    fun getVLevel(): Int = getUserInfo().user?.profile?.v_level ?: 0

    /** GS already paid to unlock face auth (1 once paid). */
    fun getGsCount(): Int = if (getUserInfo().user?.profile?.face_paid == true) 1 else 0

    fun getBusinessStatus(): Int = getUserInfo().user?.business ?: 0

    fun setBusinessStatus(status: Int) {
        val info = getUserInfo()
        info.user?.business = status
        saveUserInfo(info)
    }

    fun getPushId(): String = getUserInfo().user?.profile?.push_id ?: ""

    fun isAllowNotice(): Boolean = getUserInfo().user?.profile?.allow_notice ?: false

    fun isSystemNoticeEnabled(): Boolean = isAllowNotice()

    fun setAllowNotice(allow: Boolean) {
        val info = getUserInfo()
        info.user?.profile?.allow_notice = allow
        saveUserInfo(info)
    }

    fun saveAllowNotice(allow: Boolean) = setAllowNotice(allow)

    fun isVoiceEnabled(): Boolean = getUserInfo().user?.profile?.allow_voice_notice ?: false

    fun isVoiceRemindEnabled(): Boolean = isVoiceEnabled()

    fun saveAllowVoiceNotice(allow: Boolean) {
        val info = getUserInfo()
        info.user?.profile?.allow_voice_notice = allow
        saveUserInfo(info)
    }

    fun isFaceAuthed(): Boolean = getUserInfo().user?.profile?.face_authed ?: false

    /** Set after face auth succeeds. */
    fun setLoggedIn(faceAuthed: Boolean) {
        val info = getUserInfo()
        info.user?.profile?.face_authed = faceAuthed
        saveUserInfo(info)
    }

    /** The video reward countdown and its claim run for a signed-in user. */
    fun isCountdownEnabled(): Boolean = isLogin()

    fun isRewardEnabled(): Boolean = isLogin()

    /** Local only (the server has no logout): forgets the session and the user, and tells the SDKs and the screens. */
    fun logout() {
        savedToken = ""
        savedUserInfo = UserInfoBean()
        ThirdPartySdkInit.logoutSdks(null)
        EventBusUtils.postEvent(EventBean(1, false))
    }
}
