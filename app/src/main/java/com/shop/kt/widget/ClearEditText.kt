/*
 * Text field with a clear icon at its right edge. It listens to its own focus and text changes to
 * show the icon while text is present. When a lift lands on the icon, its touch handler clears the
 * text and calls clickListener.
 */
package com.shop.kt.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.shop.kt.R
import ui.dpToPx

/**
 * @des 带删除图标的输入框
 */
class ClearEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs),
    View.OnFocusChangeListener, TextWatcher {

    private lateinit var clearIcon: Drawable//右侧删除图标

    /**
     * Called after a tap on the clear icon has emptied the text.
     */
    var clickListener: ((View) -> Unit)? = null

    init {
        clearIcon = ContextCompat.getDrawable(context, R.mipmap.kt_ic_clear)!!
        clearIcon.setBounds(0, 0, clearIcon.intrinsicWidth, clearIcon.intrinsicHeight)
        compoundDrawablePadding = dpToPx(20)
        // onTouchEvent treats a non-null right slot (index 2) as the icon being shown.
        setClearIconVisible(false)

        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        setClearIconVisible(hasFocus && text!!.isNotEmpty())
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        setClearIconVisible(s.isNotEmpty())
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun afterTextChanged(s: Editable) {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (compoundDrawables[2] != null && event.action == MotionEvent.ACTION_UP) {
            // The hit area runs from half the drawable padding left of the icon to the right edge;
            // e.g. width 600, paddingRight 20, icon 48 and padding 60 give 502 < x < 600.
            if (event.x > width - paddingRight - clearIcon.intrinsicWidth - compoundDrawablePadding / 2
                    && event.x < width
            ) {
                // Emptying the text fires onTextChanged, which hides the icon again.
                setText("")
                clickListener?.invoke(this)
            }
        }

        return super.onTouchEvent(event)
    }


    private fun setClearIconVisible(visible: Boolean) {
        // Only the right slot changes; the left, top and bottom drawables are kept.
        val rightIcon: Drawable? = if (visible) clearIcon else null
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            rightIcon,
            compoundDrawables[3]
        )
    }

}
