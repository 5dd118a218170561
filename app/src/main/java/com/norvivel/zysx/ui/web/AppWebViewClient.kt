package com.norvivel.zysx.ui.web

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.launcher.ARouter

open class AppWebViewClient : WebViewClient() {
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelling instead of proceeding means a page with a bad certificate is never shown.
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (view != null && url != null) {
            // The "http" prefix also covers "https". A link in any other scheme is consumed by
            // returning true, even when no app can open it.
            if (!url.startsWith("http") && !url.startsWith("bolan://share.cn")) {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (intent.resolveActivity(view.context.packageManager) != null) {
                    view.context.startActivity(intent)
                }
                return true
            } else {
                if (url.startsWith("bolan://share.cn")) {
                    val uri = Uri.parse(url)
                    ARouter.getInstance().build(uri).navigation()
                    return true
                }
            }
        }
        return false
    }
}
