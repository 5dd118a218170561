/*
 * Exposes native actions to page JavaScript through @JavascriptInterface, which WebView invokes
 * off the main thread, so most methods hand view, navigation and SDK work to webFragment.postToUi.
 * Arguments arrive as Any?: structured ones are either read as JSONObject with optString, or
 * turned into text with toString and parsed by a per-call Gson that registers StringTypeAdapter
 * for String fields. Results go to the event bus via postEvent, ARouter routes, Intents,
 * Analytics.startUri, the WeChat open SDK or the KtSdk listener. The package checks return their
 * Boolean straight back to the script.
 */
package app.webbridge

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import analytics.Analytics
import app.json.TypeCapture
import app.model.Event
import app.model.JsOpenGoodsDetailBean
import app.model.JsSwitchTabBean
import app.model.PicturePreviewWrapperBean
import com.alibaba.android.arouter.launcher.ARouter
import app.toast.PackageChecker
import app.toast.StringTypeAdapter
import app.toast.WxApiHolder
import app.toast.postEvent
import com.google.gson.GsonBuilder
import com.shop.kt.KtSdk
import com.shop.kt.bean.PicturePreviewBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kt.web.WebFragment
import org.json.JSONObject

/**
 * 页面关闭
 * finish();
 *
 * 返回上一页
 * goBack();
 *
 * 跳转商品详情页
 * goodsDetail({ tabId });
 *
 * 检测程序是否安装，参数不是字符串时返回 false
 * isAppInstalled(packageName);
 *
 * 京东是否安装
 * isJdInstalled();
 *
 * 拼多多是否安装
 * isPddInstalled();
 *
 * 淘宝是否安装
 * isTbInstalled();
 *
 * 微信是否安装
 * isWxInstalled();
 *
 * 打开 链接
 * openMallApp({ mobileUrl, schemaUrl });
 *
 * 打开新版商品详情
 * openNewGoodsDetailPage({ type, goodsId });
 *
 * 设置导航
 * showNavBar(true/false);
 *
 * 预览图片
 * showPhotos({ index, list });
 *
 * 处理 uri
 * startUri(uri);
 *
 * 微信小程序
 * toMiniProgram({ id, path });
 *
 * 自定义事件
 * onEvent({ event, param });
 */
class NavJsBridge(private val webFragment: WebFragment) {
    @JavascriptInterface
    fun finish(o: Any?) {
        // The safe call on activity makes a call arriving after the fragment has detached do
        // nothing.
        webFragment.postToUi { webFragment.activity?.finish() }
    }

    @JavascriptInterface
    fun goBack(o: Any?) {
        webFragment.postToUi {
            val webView = webFragment.webView
            // With no history left, the back action closes the activity instead.
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                webFragment.activity?.finish()
            }
        }
    }

    @JavascriptInterface
    fun goodsDetail(o: Any?) {
        webFragment.postToUi {
            // The argument is re-serialized with toString and parsed by a new Gson each call;
            // StringTypeAdapter controls how String fields are read.
            val json = o.toString()
            val type = object : TypeCapture<JsSwitchTabBean>() {}.type
            val gson = GsonBuilder()
                .registerTypeAdapter(String::class.java, StringTypeAdapter())
                .create()
            val bean: JsSwitchTabBean? = gson.fromJson(json, type)
            // Only beans carrying a tabId are forwarded, posted with event code 3 to subscribers
            // of postEvent.
            if (bean?.tabId != null) {
                postEvent(Event(3, bean))
            }
        }
    }

    @JavascriptInterface
    fun isAppInstalled(o: Any?): Boolean = o is String && PackageChecker
        .isPackageEnabled(webFragment.requireContext(), o)

    @JavascriptInterface
    fun isJdInstalled(o: Any?): Boolean = PackageChecker
        .isPackageEnabled(webFragment.requireContext(), "com.jingdong.app.mall")

    @JavascriptInterface
    fun isPddInstalled(o: Any?): Boolean = PackageChecker
        .isPackageEnabled(webFragment.requireContext(), "com.xunmeng.pinduoduo")

    @JavascriptInterface
    fun isTbInstalled(o: Any?): Boolean = PackageChecker
        .isPackageEnabled(webFragment.requireContext(), "com.taobao.taobao")

    @JavascriptInterface
    fun isWxInstalled(o: Any?): Boolean = PackageChecker
        .isPackageEnabled(webFragment.requireContext(), "com.tencent.mm")

    @JavascriptInterface
    fun openMallApp(o: Any?) {
        // Non-JSONObject arguments are ignored; a missing key becomes an empty string through
        // optString.
        val jsonObject = o as? JSONObject ?: return
        val mobileUrl = jsonObject.optString("mobileUrl")
        val schemaUrl = jsonObject.optString("schemaUrl")
        // An empty schemaUrl, or one that no installed activity resolves, falls through to opening
        // mobileUrl in the /kt/web route; a resolved scheme starts that activity and returns
        // early.
        if (schemaUrl.isNotEmpty()) {
            val uri = Uri.parse(schemaUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(webFragment.requireContext().packageManager) != null) {
                webFragment.startActivity(intent)
                return
            }
        }
        ARouter.getInstance().build("/kt/web").withString("url", mobileUrl).navigation()
    }

    @JavascriptInterface
    fun openNewGoodsDetailPage(o: Any?) {
        webFragment.postToUi {
            val json = o.toString()
            val type = object : TypeCapture<JsOpenGoodsDetailBean>() {}.type
            val gson = GsonBuilder()
                .registerTypeAdapter(String::class.java, StringTypeAdapter())
                .create()
            val bean: JsOpenGoodsDetailBean? = gson.fromJson(json, type)
            if (bean != null) {
                // goodsId goes into the path and type into the query string of the preview page
                // opened through /kt/web.
                val url = "https://app-saas.mall.example/preview/mall/${bean.goodsId}?type=${bean.type}"
                ARouter.getInstance().build("/kt/web").withString("url", url).navigation()
            }
        }
    }

    @JavascriptInterface
    fun showNavBar(o: Any?) {
        // Non-Boolean arguments are dropped; the value is applied with setTitleVisible on the UI
        // thread.
        if (o is Boolean) {
            webFragment.postToUi {
                val boolean = o == true
                webFragment.setTitleVisible(boolean)
            }
        }
    }

    @JavascriptInterface
    fun showPhotos(o: Any?) {
        // Null is rejected before anything is posted, so toString below never sees null.
        if (o == null) return
        webFragment.postToUi {
            val json = o.toString()
            val type = object : TypeCapture<PicturePreviewWrapperBean>() {}.type
            val gson = GsonBuilder()
                .registerTypeAdapter(String::class.java, StringTypeAdapter())
                .create()
            val bean: PicturePreviewWrapperBean? = gson.fromJson(json, type)
            if (bean != null) {
                val list = bean.list
                // A missing or empty list opens nothing; otherwise each entry is wrapped in
                // PicturePreviewBean and sent to the preview route with bean.index.
                if (!list.isNullOrEmpty()) {
                    val arrayList = ArrayList(list.map { PicturePreviewBean(it) })
                    ARouter.getInstance().build("/kt/picturePreview")
                        .withInt("index", bean.index)
                        .withParcelableArrayList("list", arrayList)
                        .navigation()
                }
            }
        }
    }

    @JavascriptInterface
    fun startUri(o: Any?) {
        // Empty strings and non-strings never reach Analytics.startUri.
        if (o is String && o.isNotEmpty()) {
            Analytics.startUri(o)
        }
    }

    @JavascriptInterface
    fun toMiniProgram(o: Any?) {
        val jsonObject = o as? JSONObject ?: return
        webFragment.postToUi {
            val id = jsonObject.optString("id")
            val path = jsonObject.optString("path")
            val deviceId = KtSdk.getInstance().deviceId
            // The device id serves as the app id when the WXAPI object is created, so with an
            // empty id no request is sent.
            if (deviceId.isEmpty()) return@postToUi
            // The API object is created once and reused through WxApiHolder.holder; the later !!
            // relies on this assignment.
            if (WxApiHolder.holder == null) {
                WxApiHolder.holder = WXAPIFactory.createWXAPI(
                    KtSdk.getInstance().context,
                    deviceId,
                    false
                )
            }
            val req = WXLaunchMiniProgram.Req().apply {
                userName = id
                this.path = path
                // id becomes userName and path the page path; both are empty strings when their
                // keys are missing.
                miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
            WxApiHolder.holder!!.sendReq(req)
        }
    }

    @JavascriptInterface
    fun onEvent(o: Any?) {
        val jsonObject = o as? JSONObject ?: return
        webFragment.postToUi {
            val event = jsonObject.optString("event")
            val param = jsonObject.optString("param")
            // With no listener set, the event is silently dropped; otherwise name and param go out
            // as strings with the fragment's context.
            KtSdk.getInstance().listener?.onSdkEvent(webFragment.requireContext(), event, param)
        }
    }
}
