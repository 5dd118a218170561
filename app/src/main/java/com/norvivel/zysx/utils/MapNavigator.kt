/*
 * Builds a driving-route deep link for QQ Maps, Amap or Baidu Maps from a latitude and longitude
 * and opens it. When no installed app handles the link, it shows the matching string as a toast
 * instead.
 */
package com.norvivel.zysx.utils

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import com.norvivel.zysx.App
import com.norvivel.zysx.R
import app.ext.showToastRes

object MapNavigator {

    fun navigateQq(latitude: String, longitude: String) {
        val url = "qqmap://map/routeplan?type=drive" +
                "&fromcoord=CurrentLocation" +
                "&tocoord=$latitude,$longitude" +
                "&referer=YOUR_QQ_MAP_KEY"

        openMapUri(url, R.string.customer_qq)
    }

    fun navigateAmap(latitude: String, longitude: String) {
        val url = "androidamap://navi?sourceApplication=amap" +
                "&lat=$latitude" +
                "&lon=$longitude" +
                "&dev=0&style=2"

        openMapUri(url, R.string.customer_amap)
    }

    fun navigateBaidu(latitude: String, longitude: String) {
        val url =
            "baidumap://map/direction?destination=$latitude,$longitude&coord_type=bd09ll&mode=driving"
        openMapUri(url, R.string.customer_baidu)
    }

    /**
     * 通用方法：尝试打开某个地图应用
     */
    private fun openMapUri(url: String, @StringRes appNameRes: Int) {
        val uri = Uri.parse(url)
        // NEW_TASK is needed because the application context, not an Activity, starts the intent.
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // resolveActivity returns null when nothing installed handles the scheme, so startActivity
        // is only called when some activity can take the URI.
        if (intent.resolveActivity(App.instance.packageManager) != null) {
            App.instance.startActivity(intent)
        } else {
            showToastRes(appNameRes)
        }
    }
}
