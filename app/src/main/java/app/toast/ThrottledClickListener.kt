/*
 * A view click listener that ignores repeat clicks on the same view within one second.
 */
package app.toast

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(
    val block: (View) -> Unit,
) : View.OnClickListener {

    /** 上次点击的时间 */
    var lastClickTimes: MutableMap<View, Long> = mutableMapOf()

    override fun onClick(v: View) {

        val lastClickTime = lastClickTimes[v]

        // 防抖动计算间隔
        val interval = 1000

        // 如果距离上次点击事件大于提定间隔，就处理点击事件
        if (lastClickTime == null || SystemClock.uptimeMillis() - lastClickTime >= interval) {
            lastClickTimes[v] = SystemClock.uptimeMillis()
            block(v)
        }
    }
}
