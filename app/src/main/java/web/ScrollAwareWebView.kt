/*
 * A DWebView with scrollbars hidden, JavaScript and DOM storage on and caching off, which shares
 * horizontal drags with its grandparent. onOverScrolled records whether the last scroll hit a
 * horizontal edge. onTouchEvent uses that flag on each single-finger move to decide whether the
 * grandparent may intercept.
 */
package web

import android.content.Context
import android.view.MotionEvent
import androidx.core.view.MotionEventCompat
import wendu.dsbridge.DWebView

class ScrollAwareWebView(context: Context) : DWebView(context) {

    var clampedX = false

    init {
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
            databaseEnabled = true
            // Appended with no separator, so the marker is joined directly to the end of the
            // default user agent.
            userAgentString += "com.ketui.sdk"
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            mediaPlaybackRequiresUserGesture = false
            setGeolocationEnabled(true)
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        this.clampedX = clampedX
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Keep the grandparent from intercepting touches unless the page is clamped at its horizontal edge
        if (MotionEventCompat.getPointerCount(ev) == 1) {
            when (ev.action) {
                // parent.parent must be non-null, so this view needs two ancestors.
                MotionEvent.ACTION_MOVE -> parent.parent.requestDisallowInterceptTouchEvent(!clampedX)
                MotionEvent.ACTION_DOWN -> {
                    // Each new gesture clears the flag left from the previous one, so a stale edge
                    // cannot release the first moves.
                    clampedX = false
                    parent.parent.requestDisallowInterceptTouchEvent(true)
                }
                else -> parent.parent.requestDisallowInterceptTouchEvent(false)
            }
        } else {
            // With two or more fingers the grandparent never intercepts, leaving multi-finger
            // gestures to the page.
            parent.parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(ev)
    }
}
