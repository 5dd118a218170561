/*
 * ARouter runs this interceptor on navigations, and process lets a navigation continue only when
 * both checks pass; otherwise it interrupts it. checkProtectedPath gates the listed paths on
 * UserManager.checkLogin(). checkLogin gates any URI carrying a true checkLogin query parameter,
 * opening the login page first when no user is logged in.
 */
package router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import account.UserManager

@Interceptor(priority = 1)
class LoginInterceptor : IInterceptor {
    /**
     * Matched against postcard.path by exact string equality, so a path differing in case or with
     * a trailing slash is not gated.
     */
    val protectedPaths = listOf(
        "/app/share",
        "/app/collection",
        "/app/securityCenter",
        "/app/authCenter",
        "/app/taskCenter",
        "/app/personCenter",
        "/app/myDataPacket",
        "/app/game",
        "/app/systemNotice",
    )

    companion object {}

    override fun init(context: Context?) {
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (checkProtectedPath(postcard) && checkLogin(postcard)) {
            callback?.onContinue(postcard)
        } else {
            callback?.onInterrupt(null)
        }
    }

    fun checkProtectedPath(postcard: Postcard?): Boolean {
        return if (postcard == null) {
            true
        } else if (!protectedPaths.contains(postcard.path))  {
            true
        } else {
            UserManager.checkLogin()
        }
    }

    fun checkLogin(postcard: Postcard?): Boolean {
        val uri = postcard?.uri ?: return true
        return if (uri.getBooleanQueryParameter("checkLogin", false)) {
            if (!UserManager.isLoggedIn()) {
                Router.toLogin()
            }
            // Read again after toLogin, so this is true only if a user is logged in by then.
            UserManager.isLoggedIn()
        } else {
            true
        }
    }

}
