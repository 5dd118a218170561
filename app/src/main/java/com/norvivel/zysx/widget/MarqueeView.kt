package com.norvivel.zysx.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper

/** Shows the given views one after another, each sliding in as the last one slides out. */
class MarqueeView(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {

    init {
        inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
        outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right)
    }

    fun setViewList(views: List<View>) {
        removeAllViews()
        views.forEach { addView(it) }
        if (views.size > 1) startFlipping()
    }
}
