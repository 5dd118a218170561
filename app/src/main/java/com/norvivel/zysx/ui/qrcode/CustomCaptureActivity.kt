/*
 * A QR scanner screen built on ZXing's CaptureActivity with its own layout, which also lets the
 * user pick one gallery image and decode it. Decoding runs on the IO dispatcher. Accepted text
 * goes back to the caller as the "SCAN_RESULT" extra with RESULT_OK and the screen closes; any
 * other text is only shown as a toast.
 */
package com.norvivel.zysx.ui.qrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.norvivel.zysx.R
import com.norvivel.zysx.utils.SelectPictureUtils
import com.norvivel.zysx.utils.StatusBarUtils
import com.king.zxing.CaptureActivity
import zxing.decode.QrDecoder
import app.ext.setClickAction
import app.ext.showToastRes
import app.ext.showToastText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomCaptureActivity : CaptureActivity() {

    override fun getLayoutId(): Int {
        return R.layout.layout_custom_capture
    }

    override fun getViewfinderViewId(): Int {
        // Returns 0, so no viewfinder view id is supplied to the base class.
        return 0
    }

    override fun getFlashlightId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The views that initView and initListener look up live in the layout from getLayoutId, so
        // both run after super.onCreate.
        super.onCreate(savedInstanceState)
        initView()
        initListener()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_gallery).setClickAction {
            selectPicture()
        }
        findViewById<View>(com.iBookStar.R.id.iv_back).setClickAction {
            finish()
        }
    }

    private fun initView() {
        // 设置全面屏状态栏边距
        val vStatusBarHeight = findViewById<View>(R.id.v_status_bar_height)
        val params = vStatusBarHeight.layoutParams as ViewGroup.MarginLayoutParams
        // Plain assignment, unlike an added margin, so the spacer's top margin equals the status
        // bar height.
        params.topMargin = StatusBarUtils.getStatusBarHeight()
        vStatusBarHeight.layoutParams = params
    }

    /**
     * The one pending gallery pick; starting a new pick cancels the previous one.
     */
    var job: Job? = null

    private fun selectPicture() {
        job?.cancel()
        job = lifecycleScope.launch {
            val files =
                SelectPictureUtils.selectPictures(this@CustomCaptureActivity, 1, false, 0, 0, false)
            // No file, as when the user backs out of the picker, ends the pick silently.
            if (files.isNullOrEmpty()) {
                return@launch
            }
            var result: String? = null
            // 调用解析方法
            withContext(Dispatchers.IO) {
                // Assigned inside the IO block, so result must be a var declared outside it.
                result = QrDecoder.decode(files[0].absolutePath)
            }
            if (result.isNullOrEmpty()) {
                showToastRes(R.string.unable_to_scan_qr_code)
                return@launch
            }

            // 只接受 "qqbl:" 开头，或 "b" 开头且长度为 33 的内容
            if (result!!.startsWith("qqbl:") || (result!!.startsWith("b") && result!!.length == 33)) {
                val intent = Intent()
                intent.putExtra("SCAN_RESULT", result)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                showToastText(result)
            }
        }
    }

}
