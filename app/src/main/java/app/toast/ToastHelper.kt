/*
 * Shows one short, centered toast at a time, with white 14sp text on the SDK's toast background,
 * from any thread. show runs showToast directly on the main thread and posts it to the main looper
 * otherwise. showToast cancels the previous toast before showing the new one. On API 25 it
 * reflects into the toast's mTN object and wraps its mHandler in SafeToastHandler, so an exception
 * while dispatching a toast message is printed instead of thrown; if the reflection fails, the
 * error is printed and the toast is shown unwrapped.
 */
package app.toast

import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.shop.kt.KtSdk
import com.shop.kt.R
import com.norvivel.zysx.utils.CustomToast
import java.lang.ref.WeakReference

object ToastHelper {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Held weakly; once the toast is collected, nothing is cancelled.
     */
    private var lastToast: WeakReference<Toast>? = null

    // 包装 Toast 内部的 Handler，分发消息时捕获异常
    class SafeToastHandler(private val target: Handler) : Handler() {
        override fun handleMessage(msg: Message) {
            target.handleMessage(msg)
        }

        override fun dispatchMessage(msg: Message) {
            try {
                target.dispatchMessage(msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 显示 Toast 的主逻辑
    private fun showToast(text: String) {
        val context = KtSdk.accessor.instance.context

        val toast = CustomToast(context)

        // Android 7.1.1 修复：替换内部 Handler，避免崩溃
        if (Build.VERSION.SDK_INT == 25) {
            try {
                val tnField = Toast::class.java.getDeclaredField("mTN")
                tnField.isAccessible = true
                val tn = tnField.get(toast)

                val handlerField = tnField.type.getDeclaredField("mHandler")
                handlerField.isAccessible = true
                val oldHandler = handlerField.get(tn) as Handler
                handlerField.set(tn, SafeToastHandler(oldHandler))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 只保留一个 Toast
        lastToast?.get()?.cancel()
        lastToast = WeakReference(toast)

        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)

        val finalText = text


        val textView = TextView(context).apply {
            setBackgroundResource(R.drawable.kt_bg_toast)
            textSize = 14f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }

        toast.view = textView
        toast.setText(finalText)
        toast.show()
    }

    fun show(text: String) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // 已在主线程
            showToast(text)
        } else {
            // 切换到主线程
            mainHandler.post {
                showToast(text)
            }
        }
    }
}
