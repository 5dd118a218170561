/*
 * Click listener that runs block for a view only if at least 1500 ms of uptime have passed since
 * that same view's last accepted click.
 */
package com.norvivel.zysx.utils

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val block: (View) -> Unit
) : View.OnClickListener {

    private val lastClickTimes = mutableMapOf<View, Long>()

    override fun onClick(v: View) {
        val lastTime = lastClickTimes[v]
        val now = SystemClock.uptimeMillis()
        if (lastTime == null || now - lastTime >= 1500L) {
            lastClickTimes[v] = now
            block(v)
        }
    }
}
