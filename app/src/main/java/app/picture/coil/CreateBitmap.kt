/*
 * Turns a view built by a suspending block into a bitmap. The block runs on the IO dispatcher, the
 * view is attached on the main thread, and a layout listener then resumes the coroutine; a null
 * view returns null without attaching anything.
 */
package app.picture.coil

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.toast.ViewBitmapCapturer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun createBitmap(activity: Activity, block: suspend () -> View?): Bitmap? {
    val mainThread: MainCoroutineDispatcher = Dispatchers.Main
    val bitmapView = Ref.ObjectRef<View?>()
    withContext(Dispatchers.IO) {
        bitmapView.element = block()
    }
    val view = bitmapView.element
    if (view != null) {
        withContext(mainThread) {
            // Invisible, unlike gone, still takes part in layout, so the listener fires without
            // the view showing.
            view.visibility = View.INVISIBLE
            view.also {
                // Index 0 puts it beneath existing content; -1 and -2 mean match-parent width and
                // wrap-content height.
                activity.findViewById<ViewGroup>(android.R.id.content).addView(
                    it, 0, ViewGroup.LayoutParams(-1, -2)
                )
            }
        }
        // Resumes once the attached view has been laid out and captured.
        return suspendCancellableCoroutine { cicCont ->
            view.viewTreeObserver.addOnGlobalLayoutListener(ViewBitmapCapturer(view, cicCont))
        }
    } else {
        return null
    }
}
