/*
 * Runs a six-page onboarding pager: each page is a WelcomeFragment built from a title, description
 * and image resource, and a page indicator follows the swipe position. On the last page the
 * indicator is hidden and the "experience now" button is shown. That button and the skip text both
 * open MainActivity and close this screen. onCreate must fill the fragment list before initView,
 * because the indicator count and the adapter size are both read from that list.
 */
package com.norvivel.zysx.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.databinding.ActivityWelcomeBinding
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.utils.StatusBarUtils

class WelcomeActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initView and initListener touch it; reading it earlier throws.
     */
    lateinit var binding: ActivityWelcomeBinding


    /**
     * The adapter returns these exact instances, so the order of this list is the page order.
     */
    val fragments = mutableListOf<Fragment>()

    /**
     * Only appends, so a second call would double the pages to twelve and the indicator count with
     * them.
     */
    private fun initFragments() {
        fragments.add(
            WelcomeFragment.newInstance(
                com.norvivel.zysx.R.string.welcome_1_title,
                com.norvivel.zysx.R.string.welcome_1_desc,
                com.norvivel.zysx.R.drawable.welcome_1
            )
        )
        fragments.add(
            WelcomeFragment.newInstance(
                com.norvivel.zysx.R.string.welcome_2_title,
                com.norvivel.zysx.R.string.welcome_2_desc,
                com.norvivel.zysx.R.drawable.welcome_2
            )
        )
        fragments.add(
            WelcomeFragment.newInstance(
                com.norvivel.zysx.R.string.welcome_3_title,
                com.norvivel.zysx.R.string.welcome_3_desc,
                com.norvivel.zysx.R.drawable.welcome_3
            )
        )
        fragments.add(
            WelcomeFragment.newInstance(
                com.norvivel.zysx.R.string.welcome_4_title,
                com.norvivel.zysx.R.string.welcome_4_desc,
                com.norvivel.zysx.R.drawable.welcome_4

            )
        )
        fragments.add(
            WelcomeFragment.newInstance(
                com.norvivel.zysx.R.string.welcome_5_title,
                com.norvivel.zysx.R.string.welcome_5_desc,
                com.norvivel.zysx.R.drawable.welcome_5
            )
        )
        fragments.add(
            WelcomeFragment.newInstance(
                com.norvivel.zysx.R.string.welcome_6_title,
                com.norvivel.zysx.R.string.welcome_6_desc,
                com.norvivel.zysx.R.drawable.welcome_6
            )
        )
    }

    /**
     * Both controls call next(), so skipping and finishing the tour lead to the same place.
     */
    private fun initListener() {
        binding.apply {
            btnExperienceNow.setOnClickListener {
                next()
            }
            tvSkip.setOnClickListener {
                next()
            }
        }
    }
    private fun initView() {
        binding.apply {
            // Takes the size at call time; with six fragments the indicator shows six dots.
            indicator.count = fragments.size
            viewPager2.setAdapter(object : FragmentStateAdapter(this@WelcomeActivity) {
                override fun createFragment(position: Int): Fragment {
                    // Returns the prebuilt instance at that index instead of creating a new one;
                    // its arguments hold the page's resource ids.
                    return fragments[position]
                }

                override fun getItemCount(): Int {
                    return fragments.size
                }

            })
            // ViewPager2's first child is its inner RecyclerView; turning off its overscroll
            // removes the edge glow when swiping past the first or last page.
            val childAt = viewPager2.getChildAt(0)
            childAt.overScrollMode = View.OVER_SCROLL_NEVER
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    indicator.currentPosition = position
                    // True only for the last index; with six pages that is position 5, so
                    // positions 0 to 4 show the indicator and position 5 shows the button.
                    val bol = position == fragments.size - 1
                    indicator.isVisible = !bol
                    btnExperienceNow.isVisible = bol
                }
            })
        }
    }

    /**
     * finish() removes the welcome screen, so pressing back in MainActivity does not return here.
     */
    private fun next() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        StatusBarUtils.enableNotchMode(this)
        initFragments()
        initView()
        initListener()
    }
}
