/*
 * Stand-in for the MobTech news SDK's portal fragment (com.mob.newssdk.NewsPortalFragment; no registry serves the
 * SDK). News services are not rebuilt: the portal lists ITEM_COUNT placeholder items ("资讯 N", each with its own
 * url; every third is a video, pageType 2, every fifth a picture set, pageType 3, the rest articles, pageType 1).
 * Tapping an item opens its article page inside the fragment, with the view class registered through p2.c.p().m
 * and the hooks of p2.c's listener (see p2.c); the page's "返回" closes it.
 */
package com.mob.newssdk

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import p2.c

class NewsPortalFragment : Fragment() {

    class Item(val title: String, val url: String, val pageType: Int)

    private val main = Handler(Looper.getMainLooper())
    private lateinit var page: FrameLayout
    private lateinit var pageTitle: TextView
    private var opened: Item? = null
    private var countdownView: View? = null

    val items: List<Item> = (1..ITEM_COUNT).map { n ->
        val pageType = when {
            n % 5 == 0 -> 3
            n % 3 == 0 -> 2
            else -> 1
        }
        Item("资讯 News $n", "https://news.example/item/$n", pageType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (item in items) {
            list.addView(TextView(context).apply {
                text = item.title + when (item.pageType) { 2 -> " · 视频"; 3 -> " · 图集"; else -> "" }
                textSize = 17f
                setTextColor(Color.BLACK)
                setPadding(32, 36, 32, 36)
                setOnClickListener { open(item) }
            }, LinearLayout.LayoutParams(-1, -2))
        }
        root.addView(ScrollView(context).apply { addView(list) }, FrameLayout.LayoutParams(-1, -1))

        page = FrameLayout(context).apply {
            setBackgroundColor(Color.WHITE)
            visibility = View.GONE
            isClickable = true
        }
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(context).apply {
            text = "返回 Back"
            textSize = 16f
            setTextColor(Color.rgb(0x15, 0x65, 0xC0))
            setPadding(32, 24, 32, 24)
            setOnClickListener { close() }
        })
        pageTitle = TextView(context).apply {
            textSize = 20f
            setTextColor(Color.BLACK)
            setPadding(32, 0, 32, 24)
        }
        column.addView(pageTitle)
        page.addView(column, FrameLayout.LayoutParams(-1, -1))
        root.addView(page, FrameLayout.LayoutParams(-1, -1))
        return root
    }

    fun open(item: Item) {
        if (opened != null) close()
        opened = item
        pageTitle.text = item.title
        page.visibility = View.VISIBLE
        val hook = c.p()
        val view = hook.viewClass?.let { newView(it) }
        if (view != null) {
            page.addView(view, hook.layoutParams ?: FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.END))
        }
        countdownView = view
        hook.listener?.a(Countdown(item, view), item.title, item.url, item.pageType)
    }

    fun close() {
        val item = opened ?: return
        opened = null
        main.removeCallbacksAndMessages(null)
        countdownView?.let { page.removeView(it) }
        countdownView = null
        page.visibility = View.GONE
        c.p().listener?.c(item.title, item.url, item.pageType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        main.removeCallbacksAndMessages(null)
    }

    private fun newView(viewClass: Class<out View>): View =
        try {
            viewClass.getConstructor(android.content.Context::class.java).newInstance(requireContext())
        } catch (e: NoSuchMethodException) {
            viewClass.getConstructor(android.content.Context::class.java, AttributeSet::class.java)
                .newInstance(requireContext(), null)
        }

    /** The countdown handed to the listener: times the countdown and tells the listener when it has run out. */
    private inner class Countdown(private val item: Item, private val view: View?) : c.c {
        override fun startCountdown(seconds: Int, style: Int, type: Int) {
            if (opened !== item) return
            (view as? c.c)?.startCountdown(seconds, style, type)
            main.removeCallbacksAndMessages(null)
            main.postDelayed({
                if (opened === item) {
                    c.p().listener?.d(Reward(view), item.title, item.url, item.pageType, view)
                }
            }, seconds * 1000L)
        }
    }

    private class Reward(private val view: View?) : c.e {
        override fun setRewardResult(success: Boolean, type: Int) {
            (view as? c.e)?.setRewardResult(success, type)
        }
    }

    companion object {
        const val ITEM_COUNT = 12

        @JvmStatic
        fun newInstance() = NewsPortalFragment()
    }
}
