/*
 * Adds a thin shadow strip as an extra child of this FrameLayout once inflation finishes: at the
 * top for direction 0 and at the bottom for direction 1. The direction is read from the
 * kt_shadow_direction attribute.
 */
package com.shop.kt.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.shop.kt.R

class KtShadowContainer(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    // 0:向上；1：向下
    private val direction: Int

    /**
     * direction : shadow 光源在向下，影子在上。
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.KtShadowContainer, 0, 0)
        // The default is 0, so a container without the attribute gets a top shadow.
        direction = typedArray.getInt(R.styleable.KtShadowContainer_kt_shadow_direction, 0)
        typedArray.recycle()
    }

    fun addShadow(direction: Int) {
        val view = View(context)
        view.tag = "shadow"
        val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                (4 * context.resources.displayMetrics.density + 0.5f).toInt()
        )
        when (direction) {
            0 -> {
                view.setBackgroundResource(R.mipmap.kt_ic_shadow_above)
                params.gravity = Gravity.TOP
            }
            else -> {
                view.setBackgroundResource(R.mipmap.kt_ic_shadow_bottom)
                params.gravity = Gravity.BOTTOM
            }
        }
        view.layoutParams = params
        // The strip is added after the inflated children, so it draws above them.
        addView(view)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attribute values other than 0 and 1 add no shadow, although addShadow itself treats any
        // non-zero value as the bottom.
        when (direction) {
            0 -> addShadow(0)
            1 -> addShadow(1)
        }
    }
}
