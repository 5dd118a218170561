/*
 * Drives a progress value from 0.0 to 1.0 on the main thread by re-posting one message about every
 * 16 ms. Each tick adds the real time since the previous tick to elapsed and passes the fraction
 * and elapsed time to the listener. Set duration before calling restart(). pause() and resume()
 * keep elapsed, while cancel() makes later restart() calls do nothing.
 */
package com.norvivel.zysx.ui.video

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 视频播放时从0.0-1.0的进度动画，不一定有多精确【逃
 */
class ProgressAnimator(private val onAnimatorListener: (ProgressAnimator, fraction: Float, elapsed: Long) -> Unit) {
    companion object {
        private const val MSG = 1
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Adds wall-clock time since the last tick, then clamps to duration. For example, with
            // duration 3000 and elapsed 2990, a tick 17 ms later gives 3007, clamped to 3000, so
            // no next tick is posted and the listener receives fraction 1.0.
            elapsed += System.currentTimeMillis() - lastFrameTime
            if (elapsed > duration) {
                elapsed = duration
            }
            if (!paused && elapsed < duration) {
                sendEmptyMessageDelayed(MSG, 1000 / 60)
                lastFrameTime = System.currentTimeMillis()
            }

            onAnimatorListener.invoke(this@ProgressAnimator, fraction(elapsed), elapsed)
        }
    }

    var duration: Long = 0
    private var elapsed = 0L
    private var lastFrameTime = 0L
    var paused = false
        private set
    private var cancelled = false

    val isRunning: Boolean get() = handler.hasMessages(MSG)

    fun cancel() {
        cancelled = true
        paused = true
        handler.removeMessages(MSG)
    }

    fun pause() {
        paused = true
        handler.removeMessages(MSG)
    }

    fun resume() {
        paused = false
        if (!handler.hasMessages(MSG)) {
            handler.sendEmptyMessage(MSG)
            // Resetting the timestamp here keeps the time spent paused out of elapsed.
            lastFrameTime = System.currentTimeMillis()
        }
    }

    fun restart() {
        if (cancelled) return
        if (duration <= 0) return
        elapsed = 0L
        paused = false
        if (!handler.hasMessages(MSG)) {
            handler.sendEmptyMessage(MSG)
            lastFrameTime = System.currentTimeMillis()
        }
    }

    fun fraction(elapsed: Long): Float {
        return elapsed * 1f / duration
    }
}
