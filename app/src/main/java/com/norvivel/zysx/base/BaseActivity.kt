/*
 * Base activity that wraps its context through LocaleHelper, registers for EventBean delivery and
 * ARouter injection in onCreate, and can put a shared title bar above the content. Both
 * setContentView overloads end in the View version. When a subclass returns a TitleBean from
 * initTitle, the content is stacked under an inflated title bar; otherwise it is set directly.
 * EventBean posts arrive in onMessageEvent on the main thread and go to handleEvent, so the
 * registration in onCreate and the removal in onDestroy must stay paired.
 */
package com.norvivel.zysx.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.ext.getColor
import app.ext.hideKeyboardOnTouchOutside
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.LayoutTitleBinding
import com.norvivel.zysx.manager.LocaleHelper
import com.norvivel.zysx.utils.EventBusUtils
import com.iBookStar.R
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseActivity : AppCompatActivity() {

    private fun initStatusBar() {
        // 总体设置
        val decorView = window.decorView as ViewGroup
        // The light-status-bar flag needs API 23, so older devices only get a colour. Newer ones
        // get dark icons, which let the bar be white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.statusBarColor = getColor(this@BaseActivity, R.color.c35)
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = getColor(this@BaseActivity, R.color.white)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The activity resolves its resources through the context passed to super here, so
        // whatever LocaleHelper.wrapContext returns is in effect before onCreate.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only an ACTION_DOWN with a focused view is passed to that view's
        // hideKeyboardOnTouchOutside. The event always continues to super, so no touch is consumed
        // here.
        if (ev != null && currentFocus != null && ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let { it.hideKeyboardOnTouchOutside(ev) }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 设置activity的title，会自动设置给title的TextView
     */
    override fun setTitle(@StringRes titleId: Int) {
        // Assigning title calls the CharSequence overload below, so the resource form also only
        // writes into tv_title.
        title = getString(titleId)
    }

    /**
     * 设置activity的title，会自动设置给title的TextView
     */
    override fun setTitle(title: CharSequence) {
        // Super is not called, so only the tv_title view changes. If the current layout has no
        // tv_title, findViewById returns null and nothing happens.
        findViewById<TextView>(R.id.tv_title)?.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBusUtils.registerIfAnnotated(this)
        // Runs after super.onCreate, so ARouter fills the subclass's injected fields from the
        // launching intent before the subclass continues its own onCreate.
        ARouter.getInstance().inject(this)
        initStatusBar()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBusUtils.unregisterIfAnnotated(this)
    }

    fun getDecorView(): ViewGroup {
        return window.decorView as ViewGroup
    }

    /** The screens read it as a property. */
    val decorView: ViewGroup
        /**
         * JvmName keeps this getter apart from getDecorView() above, whose JVM signature it would
         * otherwise clash with.
         */
        @JvmName("decorViewGroup") get() = getDecorView()

    override fun setContentView(layoutResId: Int) {
        // The decor view is passed only so the root's layout attributes become layout params
        // (attachToRoot is false). The view then goes through setContentView(View) to get the
        // title bar.
        val contentView= layoutInflater.inflate(layoutResId, getDecorView(), false)
        setContentView(contentView)
    }

    /**
     * 初始化标题栏的具体实现
     * @return 标题栏参数实体，为null时不显示标题栏
     */
    open fun initTitle(): TitleBean? {
        return null
    }

    override fun setContentView(view: View) {
        //不需要统一的title栏，跳过
        val titleBean = initTitle() ?: run {
            super.setContentView(view)
            return
        }

        val decorView = getDecorView()
        val titleViewBinding = LayoutTitleBinding.inflate(layoutInflater, decorView, false)
        val titleView = titleViewBinding.root
        titleView.setBackgroundColor(titleBean.backgroundColor)
        titleViewBinding.ivBack.setOnClickListener { finish() } //默认的返回点击
        //标题
        if (titleBean.title != 0) {
            titleViewBinding.tvTitle.text = getString(titleBean.title)
        }



        //版本号标识
        val tag = ""
        if (tag.isEmpty()) {
            titleViewBinding.tvVersionTag.visibility = View.GONE
        } else {
            titleViewBinding.tvVersionTag.visibility = View.VISIBLE
            titleViewBinding.tvVersionTag.text = tag
        }
        //右侧布局
        if (titleBean.rightLayoutRes != 0) {
            // Pinned to the end of the title bar. The RelativeLayout params assume the title root
            // is a RelativeLayout.
            val right = layoutInflater.inflate(titleBean.rightLayoutRes, decorView, false)
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            titleView.addView(right, layoutParams)
        }
        //左侧布局
        if (titleBean.leftLayoutRes != 0) {
            val left = layoutInflater.inflate(titleBean.leftLayoutRes, decorView, false)
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            // Placed just after the back button iv_back, not at the start edge.
            layoutParams.addRule(RelativeLayout.END_OF, R.id.iv_back)
            titleView.addView(left, layoutParams)
        }

        // Title bar first, content second. This container, not the content, becomes the activity's
        // view.
        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        container.addView(titleView)
        container.addView(view)

        super.setContentView(container)
    }

    /**
     * 发送事件总线消息处理，由子类具体实现
     *
     * @param event 消息实体类
     */
    open fun handleEvent(event: EventBean) {

    }

    /**
     * MAIN mode delivers each EventBean on the UI thread. Subclasses override handleEvent instead
     * of declaring their own subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBean) {
        handleEvent(event)
    }

}
