/*
 * Configures a DWebView once, in its constructor, with hidden scrollbars, JavaScript, DOM storage,
 * database and app-cache storage, mixed content, media autoplay without a gesture and geolocation.
 */
package com.norvivel.zysx.widget

import android.content.Context
import android.webkit.WebSettings
import com.norvivel.zysx.App
import com.norvivel.zysx.utils.AppUtils
import wendu.dsbridge.DWebView

class CachedWebView(context: Context?) : DWebView(context) {

    init {
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setDatabasePath(App.appContext.filesDir.absolutePath + "cache/")
        settings.setDatabaseEnabled(true)
        settings.setAppCachePath(
            App.appContext.getDir(
                "cache", Context.MODE_PRIVATE
            ).path
        )
        settings.setAppCacheEnabled(true)
        // The app's version tag is appended straight to the platform's default user agent, with no
        // separator added.
        settings.userAgentString = settings.userAgentString + AppUtils.versionTag
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        settings.mediaPlaybackRequiresUserGesture = false
        settings.setGeolocationEnabled(true)
    }
}
