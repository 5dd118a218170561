/*
 * Renders a view into a white-backed Bitmap once it has been laid out, and hands the result to a
 * suspended coroutine. It is registered as a global-layout listener. On the first callback it
 * unregisters itself and detaches the view from its parent, then draws the view and resumes the
 * continuation with the bitmap. For a ScrollView it draws the first child at full size, so content
 * outside the visible window is included as well.
 */
package app.toast

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ViewBitmapCapturer(
    val view: View,
    val continuation: CancellableContinuation<Bitmap>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The listener is removed first so that a later layout pass cannot resume the continuation a
     * second time. The view keeps the size from its last layout after being detached, and drawing
     * uses that size. A zero width or height makes Bitmap.createBitmap throw, and the continuation
     * is then never resumed.
     */
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        (view.parent as? ViewGroup)?.removeView(view)

        val bitmap = if (view is ScrollView) {
            // 获取ScrollView直接子view
            val child = view.getChildAt(0)

            // 创建一个与子view完全相同尺寸的Bitmap
            Bitmap.createBitmap(child.width, child.height, Bitmap.Config.ARGB_8888).also { bitmap ->
                // 创建Canvas，并把View的内容画在上面
                Canvas(bitmap).run {
                    // 清空画布
                    drawColor(Color.WHITE)

                    // 把View的内容画在上面
                    child.draw(this)
                }
            }
        } else {
            // 根据View的尺寸创建Bitmap
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { bitmap ->
                // 创建Canvas，并把View的内容画在上面
                Canvas(bitmap).run {
                    // 清空画布
                    drawColor(Color.WHITE)

                    // 把View的内容画在上面
                    view.draw(this)
                }
            }
        }
        // If the awaiting coroutine has already been cancelled, this resume has no effect.
        continuation.resume(bitmap)
    }
}
