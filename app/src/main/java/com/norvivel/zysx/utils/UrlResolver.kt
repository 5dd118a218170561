/*
 * Follows HTTP redirects one hop at a time and returns the first URL that answers 200. On any
 * other status or error, it shows a toast and returns an empty string.
 */
package com.norvivel.zysx.utils

import com.norvivel.zysx.R
import app.ext.showToastRes
import java.net.HttpURLConnection
import java.net.URL

object UrlResolver {
    fun resolveRedirect(url: String, maxRedirects: Int = 10): String {
        // Each 3xx hop decrements maxRedirects, so the default of 10 allows up to 11 requests
        // before the call gives up with an empty string.
        if (maxRedirects < 0) return ""

        var conn: HttpURLConnection? = null
        try {
            conn = (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                instanceFollowRedirects = false
                setRequestProperty("accept-language", "zh-CN")
                connect()
            }

            val code = conn.responseCode
            when {
                code / 100 == 3 -> {
                    val newUrl: String = conn.getHeaderField("Location")
                    conn.disconnect()
                    // The Location header is resolved against the current URL, so relative
                    // redirects work.
                    return resolveRedirect(URL(URL(url), newUrl).toString(), maxRedirects - 1)
                }

                code == 200 -> {
                    conn.disconnect()
                    return url
                }

                else -> {
                    // 其他状态码
                    showToastRes(R.string.toast_error)
                    conn.disconnect()
                    return ""
                }
            }
        } catch (e: Exception) {
            // 网络或解析异常统一处理
            conn?.disconnect()
            showToastRes(R.string.toast_error)
            return ""
        }
    }
}
