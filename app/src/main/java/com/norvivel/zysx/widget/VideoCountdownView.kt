/*
 * Shows a countdown progress bar, a red-pack icon and a reward label inside this vertical
 * LinearLayout. The progress and max properties read and write the bound progress widget,
 * converting between Int and its Float value. startRedPackShake keeps one endless rotation in the
 * animator field. showReward cancels that rotation, then either resets progress or shows the
 * reward text with a one-second rise-and-fade animation.
 */
package com.norvivel.zysx.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import com.norvivel.zysx.R
import com.norvivel.zysx.databinding.ViewCountdownNewsBinding

open class VideoCountdownView(context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    val binding: ViewCountdownNewsBinding
    private var animator: Animator? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_countdown_news, this)
        // bind(this) only finds the child views because inflate has already attached the layout to
        // this view, so these two steps must stay in this order.
        binding = ViewCountdownNewsBinding.bind(this)
    }

    val max: Int
        get() = binding.progress.max

    var progress: Int
        get() = binding.progress.progress.toInt()
        set(value) {
            binding.progress.progress = value.toFloat()
        }

    fun createRewardAnimator(): Animator {
        val translation = PropertyValuesHolder.ofFloat("translationY", 0f, -5f)
        val alpha = PropertyValuesHolder.ofFloat("alpha", 0.1f, 1f)
        // ObjectAnimator calls setTextSize(float) on the label each frame, so the text grows from
        // 10sp to 30sp.
        val textSize = PropertyValuesHolder.ofFloat("textSize", 10f, 30f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(binding.tvReward, translation, alpha, textSize)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 1000
        return animator
    }

    fun startRedPackShake() {
        // Cancelling the previous shake also fires its onAnimationEnd, which restores the icon's
        // scale and rotation, so only one shake runs at a time.
        animator?.cancel()
        val a = ObjectAnimator.ofFloat(binding.ivRedPack, "rotation", -20f, 20f)
        a.duration = 150
        a.repeatMode = ValueAnimator.REVERSE
        // Reverse mode with infinite repeats swings the icon from -20 to 20 degrees and back every
        // 300 ms until it is cancelled.
        a.repeatCount = ValueAnimator.INFINITE
        a.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(a: Animator) {
                binding.ivRedPack.scaleX = 0.9f
                binding.ivRedPack.scaleY = 0.9f
            }

            override fun onAnimationRepeat(a: Animator) {
            }

            override fun onAnimationEnd(a: Animator) {
                binding.ivRedPack.scaleX = 1f
                binding.ivRedPack.scaleY = 1f
                binding.ivRedPack.rotation = 0f
            }

            override fun onAnimationCancel(a: Animator) {
            }
        })
        a.start()
        animator = a
    }

    fun showReward(pause: Boolean, rewardData: Any) {
        animator?.cancel()
        // When pause is false the reward text stays hidden and only progress goes back to 0; the
        // reward animator is not stored, so later calls cannot cancel it.
        if (!pause) {
            progress = 0
        } else {
            binding.tvReward.text = context.getString(R.string.act_text_current_reward, rewardData.toString())
            val rewardAnimator = createRewardAnimator()
            rewardAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(a: Animator) {
                    binding.tvReward.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(a: Animator) {
                }

                override fun onAnimationEnd(a: Animator) {
                    binding.tvReward.visibility = View.INVISIBLE
                }

                override fun onAnimationCancel(a: Animator) {
                }
            })
            rewardAnimator.start()
        }
    }

    companion object
}
