/*
 * An EditText that starts with masked text and an eye icon as its right drawable; a tap released
 * over that icon flips isClose, switches the text between masked and plain, and swaps the icon.
 * The icon and the text transformation both follow isClose, so they must change together, as
 * onTouchEvent does.
 */
package com.norvivel.zysx.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.norvivel.zysx.R
import app.ext.dpToPx

class PasswordVisibleEditText(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private val icEyeOpen: Drawable
    private val icEyeClose: Drawable

    /**
     * False at start, meaning masked text with the open-eye icon; true means plain text with the
     * closed-eye icon.
     */
    private var isClose = false

    init {
        icEyeClose = ContextCompat.getDrawable(context, R.mipmap.ic_eye_close)!!
        icEyeOpen = ContextCompat.getDrawable(context, R.mipmap.ic_eye_open)!!

        icEyeClose.setBounds(0, 0, icEyeClose.intrinsicWidth, icEyeClose.intrinsicHeight)
        // Both icons get the closed icon's size, so swapping them keeps the same drawable bounds.
        icEyeOpen.setBounds(0, 0, icEyeClose.intrinsicWidth, icEyeClose.intrinsicHeight)

        compoundDrawablePadding = dpToPx(context, 20)

        setRightIcon()

        transformationMethod = PasswordTransformationMethod.getInstance()
    }

    private fun setRightIcon() {
        val rightIcon = if (isClose) icEyeClose else icEyeOpen
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            rightIcon,
            compoundDrawables[3]
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A tap released on the right icon toggles password visibility
        if (compoundDrawables[2] != null && event.action == MotionEvent.ACTION_UP) {
            // The hit zone starts half the drawable padding left of the icon and runs to the
            // view's edge; e.g. width 600, paddingRight 30, icon 48 and padding 60 accept x
            // between 492 and 600.
            val start = width - paddingRight - icEyeClose.intrinsicWidth - compoundDrawablePadding / 2
            val end = width
            if (event.x > start && event.x < end) {
                isClose = !isClose
                transformationMethod = if (isClose)
                    HideReturnsTransformationMethod.getInstance()
                else
                    PasswordTransformationMethod.getInstance()

                setRightIcon()
            }
        }

        // The event still reaches the base class, so focus and cursor handling happen even when
        // the icon was tapped.
        return super.onTouchEvent(event)
    }
}
