/*
 * A panel that fills its marquee with three image views and pulses the play icon. The pulse runs
 * only while the view is attached: onAttachedToWindow starts it and onDetachedFromWindow cancels
 * it. This matters because both animators repeat forever.
 */
package com.norvivel.zysx.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import com.norvivel.zysx.R
import com.norvivel.zysx.databinding.ItemSimpleImageBinding
import com.norvivel.zysx.databinding.ViewVideoAnimatorBinding

class VideoAnimatorView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * These are declared before init, so they are already set when init calls populateMarquee and
     * setupAnimators.
     */
    private val layoutInflater = LayoutInflater.from(context)
    private val animatorSet = AnimatorSet()
    private var binding: ViewVideoAnimatorBinding

    init {
        setBackgroundResource(R.drawable.shape_video_view)
        LayoutInflater.from(context).inflate(R.layout.view_video_animator, this)
        binding = ViewVideoAnimatorBinding.bind(this)
        populateMarquee()
        setupAnimators()
    }

    private fun populateMarquee() {
        val viewList = mutableListOf<View>()
        // Inflated with attachToParent false, so each root goes only to the marquee rather than
        // being added to this layout.
        ItemSimpleImageBinding.inflate(layoutInflater, this, false).apply {
            iv.setImageResource(R.drawable.ic_play_3)
            viewList.add(root)
        }
        ItemSimpleImageBinding.inflate(layoutInflater, this, false).apply {
            iv.setImageResource(R.drawable.ic_play_2)
            viewList.add(root)
        }
        ItemSimpleImageBinding.inflate(layoutInflater, this, false).apply {
            iv.setImageResource(R.drawable.ic_play_3)
            viewList.add(root)
        }
        binding.marquee.setViewList(viewList)
    }

    private fun setupAnimators() {
        val playAnimatorX =
            ObjectAnimator.ofFloat(binding.ivPlay, "scaleX", 1.0F, 1.5F).apply {
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                duration = 1000
            }

        val playAnimatorY =
            ObjectAnimator.ofFloat(binding.ivPlay, "scaleY", 1.0F, 1.5F).apply {
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                duration = 1000
            }
        animatorSet.play(playAnimatorX).with(playAnimatorY)
        // An AnimatorSet applies its interpolator to its child animators, so each pass of both
        // scales overshoots its target before settling.
        animatorSet.interpolator = OvershootInterpolator()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel stops the endless repeats, and a later attach restarts the set from its start
        // values.
        animatorSet.cancel()
    }
}
