/*
 * Hosts a WebFragment2 for the routed url, and an empty url closes the screen. Query parameters on
 * the url choose an immersive status bar, a hidden title and a hidden progress indicator. Back
 * walks the web view's history before leaving, and after recreation the restored fragment is
 * reused instead of a new one being added.
 */
package com.shop.kt.ui.web

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.shop.kt.R
import com.shop.kt.base.KtBaseActivity
import java.util.Objects
import kt.binding.FrameBinding
import kt.web.WebFragment2

@Route(path = "/kt/web")
class WebActivity : KtBaseActivity() {

    /**
     * Marked for ARouter injection from the launch extras; an empty value makes onCreate finish
     * the activity.
     */
    @JvmField
    @Autowired
    var url: String = ""

    @JvmField
    @Autowired
    var goodsType: String = ""

    lateinit var binding: FrameBinding
    lateinit var webFragment: WebFragment2

    override fun onBackPressed() {
        if (webFragment.webView.canGoBack()) {
            webFragment.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        val rootView = layoutInflater.inflate(R.layout.kt_activity_web, null, false)
        Objects.requireNonNull(rootView, "rootView")
        binding = FrameBinding(rootView as FrameLayout, rootView)
        setContentView(rootView)

        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }

        val uri = Uri.parse(url)
        // Each flag is true only when its parameter equals "true", ignoring case; a missing
        // parameter or a value such as "1" gives false.
        val immersive = uri.getQueryParameter("immersive").toBoolean()
        val hideTitle = uri.getQueryParameter("hideTitle").toBoolean()
        val statusBarLight = uri.getQueryParameter("statusBarLight").toBoolean()
        val hideProgress = uri.getQueryParameter("hideProgress").toBoolean()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //沉浸式的设置
            if (immersive) {
                window.statusBarColor = Color.TRANSPARENT
                // With statusBarLight true the light-status-bar flag is left out, otherwise it is
                // added; both variants lay content out behind the transparent status bar.
                val ratio = if (statusBarLight) {
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                window.decorView.systemUiVisibility = ratio
            }
        }

        // After recreation the fragment manager has already restored the fragment into the
        // container, so it is reused rather than added a second time.
        val restored = supportFragmentManager.findFragmentById(R.id.container) as? WebFragment2
        if (restored != null) {
            webFragment = restored
            return
        }

        webFragment = WebFragment2.factory.newInstance(url, !hideTitle, goodsType, hideProgress)

        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, webFragment)
            .commitNowAllowingStateLoss()
    }
}
