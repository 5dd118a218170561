package analytics

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.shop.kt.KtSdk

/**
 * Opens the links of the SDK's banners, function areas and H5 pages: web addresses in the SDK's web
 * screen (/kt/web), other schemes (app deep links) with the app that handles them.
 */
object Analytics {
    fun handleClick(url: String?) = startUri(url)

    fun track(url: String?) = startUri(url)

    fun startUri(uri: String?) {
        if (uri.isNullOrEmpty()) return
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            ARouter.getInstance().build("/kt/web").withString("url", uri).navigation()
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            KtSdk.instance.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on this device handles the link.
        }
    }
}
