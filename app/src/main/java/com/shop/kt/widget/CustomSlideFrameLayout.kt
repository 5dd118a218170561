/*
 * FrameLayout that passes vertical finger movement to listener and intercepts a lift that ends 5dp
 * or more from the press point. One private handler serves both the intercept path and the touch
 * path, keeping the press and previous coordinates in the fields below.
 */
package com.shop.kt.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import ui.dpToPx

/**
 * @des 可滑动frameLayout
 */
class CustomSlideFrameLayout(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    var lastX = 0//上次触摸的X值
    var lastY = 0//上一次触摸的Y值
    var downX = 0//Down事件的X坐标
    var downY = 0//Down事件的Y坐标

    var listener: ((Int) -> Unit)? = null

    private fun handleTouchEvent(event: MotionEvent): Boolean {
        // Screen coordinates are used, so the deltas ignore where this view sits.
        val currentX = event.rawX.toInt()
        val currentY = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = currentX //记录下第一次按下的X值
                downY = currentY
            }
            MotionEvent.ACTION_MOVE -> {
                //滑动过程中
                if (abs(currentY - lastY) > abs(currentX - lastX)) {//纵向滑动时回调Y方向位移
                    // Passes the Y step since the last event when it outweighs the X step; e.g. a
                    // move from (100,200) to (103,190) passes -10.
                    listener?.invoke(currentY - lastY)
                }
            }
            MotionEvent.ACTION_UP -> {
                //抬起时与按下点距离不小于5dp则视为滑动
                return sqrt(
                    (abs(currentX - downX.toDouble())).pow(2.0) +
                            (abs(currentY - downY.toDouble())).pow(2.0)
                ) >= dpToPx(5)
            }
        }
        lastX = currentX
        lastY = currentY
        return false
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        handleTouchEvent(event)
        // Always claims the event, so that move and up keep arriving here when no child consumed
        // the down.
        return true
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (handleTouchEvent(ev)) true else super.onInterceptTouchEvent(ev)
    }
}
