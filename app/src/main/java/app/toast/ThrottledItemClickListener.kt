/*
 * Throttles item clicks from a BaseQuickAdapter, so the callback runs at most once per second
 * across all positions.
 */
package app.toast

import com.chad.library.adapter.base.listener.OnItemClickListener
import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

open class ThrottledItemClickListener() : OnItemClickListener {
    // 上次点击的时间
    var lastClickTime = 0L

    // 点击事件回调
    var listener: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null
    /**
     * With a single shared timestamp, tapping position 3 and then position 5 within 1000 ms runs
     * only the first tap. The clock is stamped before the callback, including when the listener is
     * null.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {

        // 防抖动计算间隔
        val interval = 1000

        // 如果距离上次点击事件大于提定间隔，就处理点击事件
        if (SystemClock.uptimeMillis() - lastClickTime >= interval) {
            lastClickTime = SystemClock.uptimeMillis()
            listener?.run {
                invoke(adapter, v, position)
            }
        }
    }
}
