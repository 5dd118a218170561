/*
 * Builds its views in code: the title bar, a 2 dp progress bar, and a frame that stacks the
 * WebView under a hidden container that CustomWebChromeClient fills with full-screen video. The
 * url and display flags come from the arguments set by newInstance and are read lazily on first
 * use. onViewCreated wires the bridges and both clients before loadUrl, so the first page already
 * sees them, and onDestroyView destroys the WebView.
 */
package kt.web

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.webbridge.JsBridge
import app.webbridge.NavJsBridge
import com.shop.kt.R
import kt.base.BaseEventFragment
import ui.dpToPx
import web.ScrollAwareWebView

/**
 * The SDK's web page (after the app's ui/web/WebFragment): a title bar, a progress line and the page in a
 * ScrollAwareWebView, whose pages reach JsBridge (namespace "") and NavJsBridge (namespace "nav").
 */
class WebFragment2 : BaseEventFragment() {

    lateinit var webView: ScrollAwareWebView
    private lateinit var titleBar: View
    private lateinit var progressBar: ProgressBar
    private lateinit var videoContainer: FrameLayout

    private val url by lazy { arguments?.getString("url") ?: "" }
    /**
     * The ?: fallbacks apply only when arguments is null. A bundle that lacks the key makes
     * getBoolean return false, so the title would then be hidden.
     */
    private val showTitle by lazy { arguments?.getBoolean("showTitle") ?: true }
    private val hideProgress by lazy { arguments?.getBoolean("hideProgress") ?: false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        titleBar = inflater.inflate(R.layout.kt_layout_title, root, false)
        root.addView(titleBar)
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        root.addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2.dpToPx()))
        val content = FrameLayout(context)
        // A zero height with weight 1 lets the content frame take all the height left after the
        // title and the progress bar.
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        webView = ScrollAwareWebView(context)
        content.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoContainer = FrameLayout(context).apply { visibility = View.GONE }
        // Added after the WebView, so once made visible it draws above it in the same frame.
        content.addView(videoContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar.isVisible = showTitle
        progressBar.isVisible = !hideProgress
        titleBar.findViewById<View>(R.id.iv_back).setOnClickListener { requireActivity().onBackPressed() }
        webView.addJavascriptObject(JsBridge(), "")
        webView.addJavascriptObject(NavJsBridge(this), "nav")
        webView.webChromeClient = object : CustomWebChromeClient(requireActivity(), webView, videoContainer, titleBar) {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar.progress = newProgress
                // The bar hides itself at 100 and shows again when the next page starts;
                // hideProgress keeps it hidden throughout.
                progressBar.isVisible = !hideProgress && newProgress < 100
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                titleBar.findViewById<TextView>(R.id.tv_title).text = title
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar.isVisible = !hideProgress
            }
        }
        // Loading comes last, so the bridges and clients are already in place for the first page.
        webView.loadUrl(url)
    }

    /** Runs [block] on the main thread (the bridges are called on the page's thread). */
    fun postToUi(block: () -> Unit) {
        // When the fragment is detached, activity is null and block never runs.
        activity?.runOnUiThread(block)
    }

    fun setTitleVisible(visible: Boolean) {
        titleBar.isVisible = visible
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView belongs to this view hierarchy, and the next onCreateView builds a new one,
        // so this one is not reused.
        webView.destroy()
    }

    companion object factory {
        fun newInstance(url: String, showTitle: Boolean, goodsType: String, hideProgress: Boolean): WebFragment2 =
            WebFragment2().apply {
                // These keys must match the ones the lazy properties read.
                arguments = bundleOf("url" to url, "showTitle" to showTitle, "goodsType" to goodsType, "hideProgress" to hideProgress)
            }
    }
}

/** The name the bridges know the page by. */
typealias WebFragment = WebFragment2

/**
 * Lets callers build the page without going through the companion object.
 */
fun newWebFragment(url: String, showTitle: Boolean, goodsType: String, hideProgress: Boolean): WebFragment2 =
    WebFragment2.newInstance(url, showTitle, goodsType, hideProgress)
