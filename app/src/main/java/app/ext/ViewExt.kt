/*
 * Keyboard and view helpers. They hide the soft keyboard from a view or from an activity's window,
 * hide it when a touch lands outside an EditText, turn off clipping through a whole view tree, and
 * set a debounced click listener.
 */
package app.ext

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.norvivel.zysx.utils.DebouncedClickListener

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    if (imm?.isActive == true) {
        imm.hideSoftInputFromWindow(applicationWindowToken, 0)
    }
}

/**
 * Does nothing unless the receiver is an EditText. Its box is its window position plus its size,
 * so left 40 and width 200 give right 240, and a touch at x 250 hides the keyboard.
 */
fun View.hideKeyboardOnTouchOutside(event: MotionEvent) {
    if (this !is EditText) return

    val location = IntArray(2)
    this.getLocationInWindow(location)
    val left = location[0]
    val top = location[1]
    val right = left + width
    val bottom = top + height

    val x = event.x
    val y = event.y

    if (x < left || x > right || y < top || y > bottom) {
        hideKeyboard()
    }
}

fun FragmentActivity.hideKeyboardForActivity() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (imm.isActive) {
        imm.hideSoftInputFromWindow(
            window.decorView.windowToken,
            0
        )
    }
}

/**
 * Recurses into every child ViewGroup so that children can draw past their parent's bounds and
 * padding; plain views are left unchanged.
 */
fun View.disableClipChildren() {
    if (this is ViewGroup) {
        clipChildren = false
        clipToPadding = false
        for (i in 0 until childCount) {
            getChildAt(i).disableClipChildren()
        }
    }
}

infix fun View.setClickAction(block: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(block))
}
