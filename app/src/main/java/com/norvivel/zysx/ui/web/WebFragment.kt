/*
 * Shows a web page inside a fragment, set up from the url and flags in its arguments.
 * onViewCreated builds the title bar, pull-to-refresh and a new WebView, then loads the url once
 * through lazyLoad. The WebView client records the current page url, and after each page finishes
 * it passes the user's token to the page when the fragment was opened as a mall and the page is on
 * the opening host. Hosting screens drive back navigation through canGoBack and goBack, and the
 * WebView is destroyed with the view.
 */
package com.norvivel.zysx.ui.web

import account.UserManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.norvivel.zysx.base.BaseFragment
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.databinding.FragmentWebBinding
import com.norvivel.zysx.utils.WebViewUtils
import com.norvivel.zysx.widget.CachedWebView
import com.norvivel.zysx.widget.RefreshLayout

@annotation.AutoRegister
class WebFragment: BaseFragment() {
    private lateinit var binding: FragmentWebBinding
    /**
     * A missing url argument becomes an empty string, and each missing flag becomes false.
     */
    private val url: String by lazy { arguments?.getString("url") ?: "" }
    private val isHideTitle by lazy { arguments?.getBoolean("isHideTitle") ?: false }
    private val isMall by lazy { arguments?.getBoolean("isMall") ?: false }
    private val isEnableRefresh by lazy { arguments?.getBoolean("isEnableRefresh") ?: false }
    private lateinit var webView: CachedWebView
    private lateinit var customWebChromeClient: CustomWebChromeClient
    /**
     * Keeps the url from loading twice for one view; onDestroyView clears it so a new view loads
     * the url again.
     */
    private var hasLazyLoaded = false
    /** The page now shown; set on the main thread, read by the bridge on the page's thread. */
    @Volatile
    private var pageUrl: String? = null

    private class TitleChromeClient(
        private val fragment: WebFragment,
        activity: FragmentActivity,
        webView: CachedWebView,
        videoContainer: FrameLayout,
        layoutTitle: RelativeLayout,
        refreshLayout: RefreshLayout,
        refreshEnabled: Boolean
    ) : CustomWebChromeClient(activity, webView, videoContainer, layoutTitle, refreshLayout, refreshEnabled) {
        /**
         * Copies each page title into the title bar after the base client has handled it.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            fragment.binding.tvTitle.text = title
        }
    }

    /**
     * Must run after binding is inflated, because the chrome client takes its views from it. The
     * bridge is registered as "app" before any page loads.
     */
    private fun addWebView() {
        webView = CachedWebView(requireContext()).apply {
            addJavascriptObject(JsBridge(this@WebFragment), "app")
        }
        customWebChromeClient = TitleChromeClient(
            this,
            requireActivity(),
            webView,
            binding.videoContainer,
            binding.layoutTitle,
            binding.refreshLayout,
            isEnableRefresh
        )
        webView.apply {
            webChromeClient = customWebChromeClient
            webViewClient = object : AppWebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    pageUrl = url
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs on every finished page, so each own-host page gets the token, not only
                    // the first one.
                    setMallToken()
                    // Stops the spinner that a pull-to-refresh started by calling reload.
                    binding.refreshLayout.finishRefresh()
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // Errors end the spinner too, so a failed reload does not leave it running.
                    binding.refreshLayout.finishRefresh()
                }
            }
        }
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Index 0 places the WebView beneath the container's other children.
        binding.container.addView(webView, 0, layoutParams)

        // The url is handed to an app that can browse it; when none exists, the exception is only
        // logged.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (url != null) {
                if (url.isNotEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.setData(Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun initView() {
        binding.apply {
            layoutTitle.isVisible = !isHideTitle

            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableRefresh(isEnableRefresh)
            refreshLayout.setOnRefreshListener {
                webView.reload()
            }
        }
        addWebView()
    }

    /** Whether the page now shown is on the host this screen was opened with; only such a page gets the token. */
    fun isOwnPage(): Boolean {
        // Example: a page on the same host as the opening url gives true; a page on another host,
        // no page yet (pageUrl null), or an opening url with no host gives false.
        val host = Uri.parse(url).host
        return host != null && host == pageUrl?.let { Uri.parse(it).host }
    }

    private fun setMallToken() {
        if (isMall && isOwnPage()) {
            // The token is placed inside double quotes in a JavaScript call, so the page must
            // define window.getToken.
            webView.evaluateJavascript("window.getToken(\"${UserManager.getToken()}\")", null)
        }
    }

    fun canGoBack(): Boolean {
        // Both checks cover calls made before the view was created, while webView is still unset.
        return if (::webView.isInitialized) {
            webView.canGoBack()
        } else false
    }

    fun goBack() {
        if (::webView.isInitialized) {
            webView.goBack()
        }
    }

    override fun handleEvent(eventBean: EventBean) {
        super.handleEvent(eventBean)
        // Event code 1 with a logged-in user pushes the token to the current page again, under the
        // same mall and host checks.
        if (eventBean.code == 1) {
            if (UserManager.isLogin()) {
                setMallToken()
            }
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        if (!hasLazyLoaded) {
            webView.loadUrl(url)
            hasLazyLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the WebView is destroyed here; the fragment itself may outlive its view.
        WebViewUtils.destroyWebView(webView)
        hasLazyLoaded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        lazyLoad()
        if (!hasLazyLoaded) {
            lazyLoad()
            hasLazyLoaded = true
        }
        initListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentWebBinding.inflate(inflater)
        return binding.root
    }

    companion object {
        fun newInstance(
            url: String,
            isHideTitle: Boolean = false,
            isMall: Boolean = false,
            isEnableRefresh: Boolean = false
        ): WebFragment {
            // The flags are stored as arguments, so they survive recreation and are read lazily by
            // the fields above.
            return WebFragment().apply {
                arguments = bundleOf(
                    "url" to url,
                    "isHideTitle" to isHideTitle,
                    "isMall" to isMall,
                    "isEnableRefresh" to isEnableRefresh
                )
            }
        }
    }
}
