/*
 * Connects a WebView's browser-side requests to the hosting activity. Location prompts and file
 * choosers run as coroutines in the activity's lifecycle scope, and JavaScript alerts and confirms
 * become native dialogs. Full-screen video swaps the WebView for a container. onShowCustomView and
 * onHideCustomView work as a pair: the second undoes each visibility, refresh and window change
 * the first makes, and restores pull-to-refresh to refreshEnabled.
 */
package com.norvivel.zysx.ui.web

import android.Manifest
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.norvivel.zysx.R
import com.norvivel.zysx.permission.requestPermissions
import com.norvivel.zysx.utils.FileUtils
import com.norvivel.zysx.utils.SelectPictureUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

/**
 * refreshEnabled is the pull-to-refresh state restored after full-screen video ends.
 */
open class CustomWebChromeClient(
    private val activity: FragmentActivity,
    private val webView: WebView,
    private val videoContainer: ViewGroup,
    private val layoutTitle: View,
    private val refreshLayout: SmartRefreshLayout,
    private val refreshEnabled: Boolean
) : WebChromeClient() {

    // Keeps the screen on, hides the status bar and lets the sensor rotate the screen while a video is shown full screen
    fun setFullscreen(fullscreen: Boolean) {
        if (fullscreen) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?, callback: GeolocationPermissions.Callback?
    ) {
        // The permission request suspends in the lifecycle scope, so WebView's prompt stays
        // pending until the user answers.
        activity.lifecycleScope.launch {
            val requestPermissions = requestPermissions(
                activity, arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
            // Only a grant calls back, with allow and retain both true, so WebView keeps the grant
            // for this origin.
            if (requestPermissions) {
                callback?.invoke(origin, true, true)
            }
        }
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        setFullscreen(false)
        webView.visibility = View.VISIBLE
        refreshLayout.setEnableRefresh(refreshEnabled)
        layoutTitle.visibility = View.VISIBLE
        videoContainer.visibility = View.GONE
        // Emptying the container lets the next onShowCustomView add a fresh view.
        videoContainer.removeAllViews()
    }

    override fun onJsAlert(
        view: WebView?, url: String?, message: String?, result: JsResult?
    ): Boolean {
        // Returning true makes this client own the JsResult. The cancel listener settles it when
        // the dialog is dismissed without a button, so the page's script is not left waiting.
        AlertDialog.Builder(activity).setTitle(activity.getString(R.string.tips)).setMessage(message)
            .setPositiveButton(R.string.confirm) { dialog, which -> result?.confirm() }
            .setOnCancelListener { result?.cancel() }.show()
        return true
    }

    override fun onJsConfirm(
        view: WebView?, url: String?, message: String?, result: JsResult
    ): Boolean {
        // A back-press dismissal counts as cancel, so confirm() in the page returns true only from
        // the confirm button.
        AlertDialog.Builder(activity).setTitle(activity.getString(R.string.tips)).setMessage(message)
            .setPositiveButton(R.string.confirm) { dialog, which -> result.confirm() }
            .setNegativeButton(R.string.cancel) { dialog, which -> result.cancel() }
            .setOnCancelListener { result.cancel() }.show()
        return true
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        setFullscreen(true)
        webView.visibility = View.GONE
        refreshLayout.setEnableRefresh(false)
        videoContainer.visibility = View.VISIBLE
        layoutTitle.visibility = View.GONE
        videoContainer.addView(view)
    }

    override fun onShowFileChooser(
        webView: WebView?, valueCallback: ValueCallback<Array<Uri>>?, params: FileChooserParams?
    ): Boolean {
        // Returning true commits this client to answer valueCallback, either with the picked URIs
        // or with null.
        activity.lifecycleScope.launch {
            // A null from selectPictures sends null, which WebView treats as a cancelled chooser.
            SelectPictureUtils.selectPictures(
                activity, 9, false
            )?.let {
                // Each returned path becomes one Uri, so two picked paths give a two-element
                // array.
                val array: Array<Uri> = it.map { path ->
                    FileUtils.getFileUri(path)
                }.toTypedArray()
                valueCallback?.onReceiveValue(array)
            } ?: valueCallback?.onReceiveValue(null)
        }
        return true
    }
}
