/*
 * Turns an incoming string into a screen or a toast. Empty input shows an error toast, and a
 * 33-character value starting with "b" opens business pay. A "qqbl:" query string is parsed into
 * pay arguments, and anything else is echoed back as a toast.
 */
package com.norvivel.zysx.ui.mine

import com.norvivel.zysx.utils.NumberParser
import com.iBookStar.R
import app.ext.showToastRes
import app.ext.showToastText
import router.Router

object UrlSchemeHandler {

    fun handleUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            showToastRes(R.string.url_null)
            
        } else {
            //聚合支付业务码
            if (url.startsWith("b") && url.length == 33) {
                Router.toBusinessPay(url)

            //cup支付参数
            } else if (url.startsWith("qqbl:")) {
                // 5 is the length of the "qqbl:" prefix, so query holds only the key=value pairs.
                val idx = 5
                val query = url.substring(idx)
                val parts = query.split("&")
                val info = mutableMapOf<String, String>()
                for (part in parts) {
                    // Pairs without "=" are dropped, a repeated key keeps its last value, and any
                    // text after a second "=" is lost.
                    val kv = part.split("=")
                    if (kv.size >= 2) info[kv[0]] = kv[1]
                }
                val key = info["key"] ?: ""
                val amount = info["amount"] ?: ""
                val mark = info["mark"] ?: ""
                val currency = NumberParser.parseIntOrDefault(info["currency"], 2)
                Router.toPay(key, NumberParser.parseDoubleOrDefault(amount), mark, currency)
                
            //非法参数 展示原始内容
            } else {
                url.showToastText()
            }
        }
    }

}
