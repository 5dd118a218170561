/*
 * Tears down WebViews and, on Android 9 and later, gives WebViews in secondary processes their own
 * data directory suffix.
 */
package com.norvivel.zysx.utils

import android.os.Build
import android.view.ViewGroup
import android.webkit.WebView
import com.norvivel.zysx.App

class WebViewUtils {
    companion object WebViewHelper {
        fun destroyWebView(webView: WebView) {
            val parent = webView.parent
            // Detaches the view from its parent before it is destroyed.
            if (parent != null)
                (parent as ViewGroup).removeView(webView)

            webView.settings.javaScriptEnabled = false
            webView.stopLoading()
            webView.destroy()
        }

        /**
         * Android 9.0 webview多进程数据目录后缀设置
         */
        fun applyDataDirectorySuffix() {
            // The main process, whose name equals the package name, is skipped; "com.x:web" gives
            // the suffix "web", and a name with no colon is used whole.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = AppUtils.runningProcessName
                if (App.instance.packageName != processName) {
                    val index: Int = processName.indexOf(":")
                    val suffix =
                        if (index == -1) processName else processName.substring(index + 1)
                    WebView.setDataDirectorySuffix(suffix)
                }
            }
        }
    }
}
