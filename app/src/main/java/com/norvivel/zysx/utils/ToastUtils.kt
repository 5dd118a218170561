/*
 * Shows short, centered, white-text toasts from any thread. showToast posts to the main looper
 * when needed, and each new toast first cancels the previous one through a weak reference. On API
 * 25, the toast's internal handler is wrapped by SafeHandler via reflection, so exceptions during
 * its message dispatch are printed instead of propagating.
 */
package com.norvivel.zysx.utils

import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.norvivel.zysx.App
import com.norvivel.zysx.R
import java.lang.ref.WeakReference
import java.lang.reflect.Field

object ToastUtils {
    /**
     * Weak, so this only cancels a previous toast that is still reachable elsewhere.
     */
    private var toastRef: WeakReference<Toast>? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 创建一个新的 Toast 并取消上一个 Toast
     */
    private fun createToast(): Toast {
        val context = App.instance
        val toast = CustomToast(context)
        if (Build.VERSION.SDK_INT == 25) {
            try {
                val mTN: Field
                // Reflects into the private fields mTN and its mHandler; any missing field or type
                // mismatch is caught, and the toast is then built without the wrapper.
                mTN = Toast::class.java.getDeclaredField("mTN")
                mTN.isAccessible = true
                val mTNObject = mTN[toast]
                val mHandler = mTN.type.getDeclaredField("mHandler")
                mHandler.isAccessible = true
                val handler = mHandler[mTNObject] as Handler
                // 这里替换了系统的 Handler
                mHandler[mTNObject] = SafeHandler(handler)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 取消上一个未显示完的 Toast
        toastRef?.get()?.cancel()
        toastRef = WeakReference(toast)

        toast.apply {
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
            // Setting a TextView as the view is what lets CustomToast's setText overrides take
            // effect.
            view = TextView(context).apply {
                setBackgroundResource(R.drawable.bg_toast)
                textSize = 14f
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
            }
        }

        return toast
    }

    fun showToastRes(resId: Int) {
        val context = App.instance
        val string = context.resources.getString(resId)
        showToast(string)
    }

    /**
     * 支持子线程或主线程调用
     */
    fun showToast(text: String) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToastNow(text)
        } else {
            // 运行在子线程，切到主线程
            handler.post { showToastNow(text) }
        }
    }

    fun showToastNow(s: String) {
        // Empty text shows nothing and does not cancel the current toast.
        if (s.isEmpty()) return
        val toast = createToast()
        toast.setText(s)
        toast.show()
    }

    /**
     * 包装 Toast 内部的 Handler，分发消息时吞掉异常
     */
    class SafeHandler(private val impl: Handler) : Handler() {
        override fun dispatchMessage(msg: Message) {
            try {
                impl.dispatchMessage(msg)
            } catch (e: Exception) {
                // Android 7.1.1 上分发 Toast 消息时的异常在此吞掉
                e.printStackTrace()
            }
        }

        /**
         * Delegates directly, although dispatchMessage already routes messages through impl.
         */
        override fun handleMessage(msg: Message) {
            impl.handleMessage(msg)
        }
    }
}
