package com.norvivel.zysx.widget

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.norvivel.zysx.R
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.databinding.ViewCountdownNewsBinding
import com.norvivel.zysx.utils.EventBusUtils

/**
 * The reading countdown the news SDK shows on an article page (HomeFragment registers this class with it): the
 * ring fills over the countdown's seconds; a tap on the red pack asks HomeFragment to claim (event 7); a failed reward
 * claim empties the ring again.
 */
class NewsCountdownView(context: Context) : LinearLayout(context), p2.c.c, p2.c.e {

    private val binding: ViewCountdownNewsBinding
    private var animator: ValueAnimator? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_countdown_news, this)
        binding = ViewCountdownNewsBinding.bind(this)
        binding.ivRedPack.setOnClickListener { EventBusUtils.postEvent(EventBean(7)) }
    }

    override fun startCountdown(seconds: Int, style: Int, type: Int) {
        animator?.cancel()
        val max = binding.progress.max.toFloat()
        animator = ValueAnimator.ofFloat(0f, max).apply {
            duration = seconds * 1000L
            interpolator = LinearInterpolator()
            addUpdateListener { binding.progress.progress = it.animatedValue as Float }
            start()
        }
    }

    override fun setRewardResult(success: Boolean, type: Int) {
        animator?.cancel()
        if (!success) binding.progress.progress = 0f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }
}
