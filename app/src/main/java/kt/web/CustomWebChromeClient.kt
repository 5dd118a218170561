/*
 * Connects a WebView to its host FragmentActivity for features the page cannot handle on its own.
 * Fullscreen video swaps the WebView and title bar out for videoContainer and back, toggling
 * window flags and orientation through setFullScreen, so onShowCustomView and onHideCustomView are
 * expected to alternate. JavaScript alert and confirm become AlertDialogs that always settle the
 * JsResult, and geolocation is granted after a runtime permission request. File inputs open a
 * gallery picker whose chosen files come back as URIs, all inside the activity's lifecycleScope.
 */
package kt.web

import android.Manifest
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.picture.coil.CoilImageEngine
import app.picture.coil.PermissionUtils
import util.GalleryResultCallback
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.shop.kt.R
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.norvivel.zysx.permission.requestPermissions as request

open class CustomWebChromeClient(
    val activity: FragmentActivity,
    private val webView: WebView,
    private val videoContainer: ViewGroup,
    private val layoutTitle:View,
) : WebChromeClient() {
    fun setFullScreen(enable:Boolean){
        // Enabling keeps the screen on, hides the status bar and follows the sensor. Disabling
        // clears both flags and locks portrait rather than restoring any earlier orientation.
        if (enable){
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }else{
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        activity.lifecycleScope.launch {
            val requestPermissions = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            // The callback is invoked only when the request succeeds, with true for both allow and
            // retain.
            if(activity.request(*requestPermissions)){
                callback?.invoke(origin, true, true)
            }
        }

    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        setFullScreen(false)
        webView.visibility = View.VISIBLE
        layoutTitle.visibility = View.VISIBLE
        videoContainer.visibility = View.GONE
        // Removing the views releases the video view added in onShowCustomView, so the next
        // fullscreen session starts with an empty container.
        videoContainer.removeAllViews()
    }

    /**
     * 监听alert事件
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.kt_alert))
            .setMessage(message)
            .setPositiveButton(R.string.kt_sure) { _, _ -> onAlertConfirm(result) }
            .setOnCancelListener { result?.cancel() }
            .show()
        // Returning true tells the WebView the app owns this dialog, so the page waits until the
        // positive button confirms the result or a cancel cancels it.
        return true
    }


    /**
     * 监听confirm事件
     */
    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.kt_alert))
            .setMessage(message)
            .setPositiveButton(R.string.kt_sure) { _, _ -> onConfirmPositive(result) }
            .setNegativeButton(R.string.kt_cancel) { _, _ -> onConfirmNegative(result) }
            .setOnCancelListener { onConfirmNegative(result) }
            .show()
        // Every way out settles the result: the positive button confirms it, so confirm() returns
        // true in the page, while the negative button and a back press or outside tap both cancel
        // it.
        return true
    }


    private fun onAlertConfirm(result: JsResult?) {
        result?.confirm()
    }

    private fun onConfirmPositive(result: JsResult) {
        result.confirm()
    }

    private fun onConfirmNegative(result: JsResult) {
        result.cancel()
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        setFullScreen(true)
        webView.visibility = View.GONE
        videoContainer.visibility = View.VISIBLE
        layoutTitle.visibility = View.GONE
        videoContainer.addView(view)
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        activity.lifecycleScope.launch {
            if (!PermissionUtils.checkCameraAndReadStoragePermission(activity)) {
                filePathCallback?.onReceiveValue(null)
                return@launch
            }
            // Suspends until GalleryResultCallback resumes the continuation with the picked files
            // or with null.
            suspendCancellableCoroutine<List<File>?> { continuation ->
                PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(CoilImageEngine.getInstance())
                    .maxSelectNum(9)
                    .selectionMode(2)
                    .theme(R.style.picture_WeChat_style)
                    .isWeChatStyle(true)
                    .isCamera(true)
                    .isPreviewImage(true)
                    .isCompress(true)
                    .synOrAsy(false)
                    .minimumCompressSize(100)
                    .compressQuality(90)
                    .isEnableCrop(false)
                    .withAspectRatio(1, 1)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .forResult(GalleryResultCallback(continuation))
            }?.map {
                // From Android N on, content URIs are built through FileProvider with the
                // packageName + ".kt.fileprovider" authority, which must match a declared
                // provider. Older versions get plain file URIs.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)FileProvider.getUriForFile(activity,activity.packageName + ".kt.fileprovider", it)
                else Uri.fromFile(it)
            }?.also {
                // The callback receives exactly one value per chooser: null when permission is
                // missing or the picker yields null, otherwise the URI array, which is empty if no
                // files came back.
                filePathCallback?.onReceiveValue(it.toTypedArray())
            }?:filePathCallback?.onReceiveValue(null)
        }
        // Returning true commits to calling filePathCallback later from the coroutine.
        return true
    }
}
