/*
 * Stand-in for the MobTech news SDK's article hook (p2.c, obfuscated; no registry serves the SDK), as HomeFragment
 * uses it: c.p().m(viewClass, layoutParams, d) registers a view class that the article page shows (created with its
 * (Context) constructor, placed with those layout params) and the listener told about article pages.
 * The listener d hears: a(countDown, title, url, pageType) when an article page opens (pageType 1 article,
 * 2 video, 3 picture set); d(handler, title, url, pageType, view) when a countdown started through countDown has
 * run out while the page is still open; c(title, url, pageType) when the page closes. b and e are not raised.
 * countDown (type c) runs the countdown and forwards startCountdown to the view if the view is a c; handler
 * (type e) forwards setRewardResult to the view if the view is an e.
 */
package p2

import android.view.View
import android.widget.FrameLayout

class c private constructor() {

    /** A countdown on an article page. */
    interface c {
        fun startCountdown(seconds: Int, style: Int, type: Int)
    }

    /** Shows the result of claiming an article's reward. */
    interface e {
        fun setRewardResult(success: Boolean, type: Int)
    }

    /** Article page listener. */
    interface d {
        fun a(countDown: p2.c.c?, title: String?, url: String?, pageType: Int)

        fun b(title: String?, url: String?, type: Int)

        fun c(title: String?, url: String?, type: Int)

        fun d(handler: p2.c.e?, title: String?, url: String?, pageType: Int, countDown: Any?)

        fun e(countDown: p2.c.c?, title: String?, url: String?, type: Int)
    }

    var viewClass: Class<out View>? = null
        private set
    var layoutParams: FrameLayout.LayoutParams? = null
        private set
    var listener: d? = null
        private set

    fun m(viewClass: Class<out View>, layoutParams: FrameLayout.LayoutParams, listener: d) {
        this.viewClass = viewClass
        this.layoutParams = layoutParams
        this.listener = listener
    }

    companion object {
        private val instance = p2.c()

        @JvmStatic
        fun p(): p2.c = instance
    }
}
