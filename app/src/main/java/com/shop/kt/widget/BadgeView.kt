/*
 * Numeric badge: positive integers are shown, values above 99 read "99+", and zero or unparsable
 * text hides the view.
 */
package com.shop.kt.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.shop.kt.R

/**
 * @des 角标 Badge view
 */
class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: BufferType) {
        val number = try {
            // Null, empty or non-numeric text counts as 0; e.g. "abc" throws, is caught, and the
            // badge is hidden.
            text?.toString()?.takeIf { it.isNotEmpty() }?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }

        visibility = if (number > 0) VISIBLE else GONE
        super.setText(
            if (number > 99) "99+" else text,
            type
        )
    }
}
