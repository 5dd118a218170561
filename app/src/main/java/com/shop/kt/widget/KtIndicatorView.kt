/*
 * Draws a background drawable behind the tabs of a TabLayout and slides it in step with a
 * ViewPager2, keeping tab selection and page selection in sync both ways. setupWithTabLayout must
 * run first. It stores the TabLayout, hides the TabLayout's own indicator, clears the tab
 * backgrounds and mirrors the TabLayout's width and scroll into this view. setupWithViewPager then
 * turns each page scroll into a new indicatorCenter through updateIndicatorCenter, and onDraw
 * centers the drawable on that x. Tapping a tab moves the pager through onTabSelected, and a page
 * change selects the matching tab.
 */
package com.shop.kt.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.shop.kt.R

/**
 * 自定义带背景 Indicator。最好和 ViewPager2 配合使用。
 */
class KtIndicatorView : View, TabLayout.OnTabSelectedListener {
    /**
     * Horizontal center of the indicator in pixels, in the tab strip's coordinates; onDraw skips
     * drawing while it is 0 or less, so nothing shows before the first update.
     */
    var indicatorCenter = 0
    private var bgIndicator /* 当前指示器背景图 */ = 0
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (indicatorCenter > 0) {
            val sc = canvas.save()
            val drawable = ContextCompat.getDrawable(context, bgIndicator)!!
            val width = drawable.intrinsicWidth.toFloat()
            val center = indicatorCenter.toFloat()
            val halfWidth = width / 2
            // The drawable keeps its intrinsic width and is stretched to the full view height; a
            // width of 80 and a center of 200 give bounds from 160 to 240.
            drawable.setBounds((center - halfWidth).toInt(), 0, (center + halfWidth).toInt(), canvas.height)
            drawable.draw(canvas)
            canvas.restoreToCount(sc)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KtIndicatorView)
        bgIndicator = typedArray.getResourceId(R.styleable.KtIndicatorView_kt_indicator_background, R.drawable.kt_shape_indicator_primary)
        typedArray.recycle()
    }

    fun getTabView(position: Int): View {
        // Reads the TabLayout's first child as the strip that holds one view per tab, so position
        // indexes the tab views directly.
        val tabStrip: ViewGroup = tabLayout.getChildAt(0) as ViewGroup
        return tabStrip.getChildAt(position)
    }

    fun updateIndicatorCenter(position: Int, positionOffset: Float) {
        val currentView = getTabView(position)
        var currentLeft = currentView.left
        var currentRight = currentView.right
        // Between pages, positionOffset blends the current tab's edges toward the next tab's; a
        // left edge of 0, a next left edge of 100 and an offset of 0.25 give 25. The last tab has
        // no next tab, so it keeps its own edges.
        if (positionOffset > 0) {
            if (position < tabLayout.tabCount - 1) {
                val nextTabView: View = getTabView(position + 1)
                currentLeft = (nextTabView.left * positionOffset + currentLeft * (1 - positionOffset)).toInt()
                currentRight = (nextTabView.right * positionOffset + currentRight * (1 - positionOffset)).toInt()
            }
        }
        // The center is the midpoint of the blended edges; a left of 25 and a right of 125 give
        // 75.
        indicatorCenter = (currentLeft + currentRight) / 2
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The check skips resetting the pager when the selection came from onPageSelected.
        if (tab.position != viewPager.currentItem) {
            viewPager.currentItem = tab.position
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    fun setBgIndicator(bgIndicator: Int) {
        this.bgIndicator = bgIndicator
        invalidate()
    }

    /**
     * 必须在 [setupWithTabLayout] 之后调用。
     */
    fun setCurrentItem(position: Int) {
        // An offset of 0 puts the indicator exactly under the given tab, with no blending.
        updateIndicatorCenter(position, 0f)
        invalidate()
    }

    fun setupWithTabLayout(tableLayout: TabLayout) {
        tabLayout = tableLayout
        tableLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        tableLayout.addOnTabSelectedListener(this)
        // On every scroll change in the view tree, this view takes the TabLayout's width and
        // scroll offset, so the indicator, drawn in strip coordinates, lines up with the scrolled
        // tabs.
        tableLayout.viewTreeObserver.addOnScrollChangedListener {
            layoutParams.also {
                it.width = tabLayout.width
                layoutParams = it
            }
            if (tabLayout.scrollX != scrollX) {
                scrollTo(tabLayout.scrollX, tabLayout.scrollY)
            }
        }
        // The matching elevation keeps this view in the same drawing layer as the TabLayout where
        // they overlap.
        ViewCompat.setElevation(this, ViewCompat.getElevation(tabLayout))
        // 消除 tab 背景色
        repeat(tableLayout.tabCount) {
            // Only the tabs present at this call are cleared; tabs added later keep their
            // background.
            getTabView(it).setBackgroundResource(0)
        }
    }

    fun setupWithViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (tabLayout.width == 0) {
                    // tab 的父 View 未初始化完成，获取不到宽高。
                    this@KtIndicatorView.viewPager.post { updateIndicator(this@KtIndicatorView, position, positionOffset) }
                } else {
                    updateIndicatorCenter(position, positionOffset)
                    invalidate()
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The guard avoids selecting the tab again, which would call onTabSelected a
                // second time.
                if (tabLayout.selectedTabPosition != position) {
                    tabLayout.getTabAt(position)!!.select()
                }
            }

            // The posted form of the update runs after the pending layout pass, so the tab views
            // have positions by then.
            private fun updateIndicator(view: KtIndicatorView, position: Int, positionOffset: Float) {
                view.updateIndicatorCenter(position, positionOffset)
                view.invalidate()
            }
        })
    }

    companion object {
        const val noColor = Color.TRANSPARENT
    }
}
