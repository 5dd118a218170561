/*
 * Base activity that hides the soft keyboard when a touch lands outside the focused EditText,
 * holds the font scale at the default configuration in getResources, and sets the status bar
 * colours in onCreate. setContentView(Int) inflates the layout and passes it to
 * setContentView(View). When getTitleBarConfig gives a config, that method stacks the title bar
 * above the content in a vertical LinearLayout, and setTitle then writes into the bar's tv_title.
 * EventBus delivers Event objects to onMessageEvent on the main thread, which forwards them to
 * handleEvent, so subclasses override handleEvent instead of subscribing themselves.
 */
package com.shop.kt.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import com.shop.kt.R

import com.alibaba.android.arouter.launcher.ARouter

import annotation.AutoRegister

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.model.Event
import app.model.TitleBarConfig

import ui.ViewUtils

/**
 * Base activity for the SDK screens. It registers with EventBus only for subclasses annotated with
 * AutoRegister, records itself with ARouter, and adds a title bar above the content when
 * getTitleBarConfig returns non-null.
 */
open class KtBaseActivity : AppCompatActivity() {

    /**
     * Default Configuration built on the first getResources call that sees a non-default font
     * scale, then reused by later calls.
     */
    private var fontScaleConfig: Configuration? = null
    /**
     * Decor view captured at the end of onCreate; being lateinit, reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var decorGroup: ViewGroup

    /**
     * Only hides the keyboard and always hands the event to super, so normal touch dispatch is
     * unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //点击事件隐藏键盘
        if (ev != null && currentFocus != null) {
            // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture, at
            // its start.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                currentFocus?.let { view ->
                    if (view is EditText) {
                        val l = IntArray(2)
                        view.getLocationInWindow(l)
                        val left = l[0]
                        val top = l[1]
                        val right = left + view.width
                        val bottom = top + view.height

                        // Edges count as inside. Example: an EditText at window position (0, 200)
                        // sized 300x100 spans x 0..300 and y 200..300; a tap at (150, 400) is
                        // outside and hides the keyboard, while a tap at (150, 250) leaves it
                        // shown.
                        if (ev.x < left || ev.x > right || ev.y < top || ev.y > bottom) {
                            val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                            if (systemService is InputMethodManager) {
                                if (systemService.isActive) {
                                    systemService.hideSoftInputFromWindow(
                                        view.applicationWindowToken,
                                        0
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isRegistered stops a second register call, which EventBus rejects for the same
        // subscriber. The annotation is read on the runtime class, so only subclasses carrying
        // AutoRegister subscribe, and onMessageEvent supplies the Subscribe method EventBus needs.
        if (!EventBus.getDefault().isRegistered(this)
            && javaClass.isAnnotationPresent(AutoRegister::class.java)
        ) {
            //注册EventBus
            EventBus.getDefault().register(this)
        }

        // Runs after super.onCreate, so subclass code that follows its own super.onCreate call
        // sees the injected fields already filled.
        ARouter.getInstance().inject(this)

        val rootView = window.decorView as ViewGroup

        //修改状态栏颜色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.statusBarColor = ViewUtils.getColorCompat(this, R.color.kt_85)
        } else {
            // Assigning systemUiVisibility replaces any flags already set on the decor view rather
            // than adding to them.
            rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = ViewUtils.getColorCompat(this, R.color.kt_white)
        }

        decorGroup = window.decorView as ViewGroup
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same condition as in onCreate, so only instances that registered are unregistered.
        if (EventBus.getDefault().isRegistered(this)
            && javaClass.isAnnotationPresent(AutoRegister::class.java)
        ) {
            //反注册EventBus
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Subclasses return non-null to get the title bar; it is read each time setContentView(View)
     * runs.
     */
    open fun getTitleBarConfig(): TitleBarConfig? {
        return null
    }

    /**
     * Every resource lookup passes through here. Example: with a system font scale of 1.3, the
     * check is true and the configuration is replaced by setToDefaults values, which set fontScale
     * to 1, so later calls see 1f and skip the update. Text sizes therefore ignore the user's font
     * size setting.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        if (resources.configuration.fontScale != 1f) {//非默认值
            if (fontScaleConfig == null) {
                val configuration = Configuration()
                configuration.setToDefaults()//设置默认
                fontScaleConfig = configuration
            }
            resources.updateConfiguration(fontScaleConfig, resources.displayMetrics)
        }
        return resources
    }

    /**
     * Empty hook; it is only reached for subclasses registered through AutoRegister.
     */
    open fun handleEvent(eventBean: Event) {
    }

    /**
     * MAIN mode runs handlers on the UI thread, so handleEvent may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventBean: Event) = handleEvent(eventBean)

    /**
     * Inflating against the decor view with attachToRoot false resolves the XML root's layout
     * params without attaching the view, then routes it through the title-bar path.
     */
    override fun setContentView(layoutResID: Int) {

        val rootView = window.decorView as ViewGroup
        val view = layoutInflater.inflate(layoutResID, rootView, false)
        setContentView(view)
    }

    override fun setContentView(view: View) {
        val titleBarConfig = getTitleBarConfig()
        if (titleBarConfig == null) {
            super.setContentView(view)
            return
        }

        val rootView = window.decorView as ViewGroup
        val titleLayout = LayoutInflater.from(this).inflate(R.layout.kt_layout_title, rootView, false)

        // The optional left and right layouts are placed with RelativeLayout rules, so the title
        // layout's root must be a RelativeLayout.
        val parent = titleLayout as? RelativeLayout ?: return

        val ivBack = parent.findViewById<ImageView>(R.id.iv_back)
        val tvTitle = parent.findViewById<TextView>(R.id.tv_title)

        ivBack.setOnClickListener { finish() }

        // A title of 0 means no string resource, so tv_title keeps the text from the layout.
        if (titleBarConfig.title != 0) {
            tvTitle.text = getString(titleBarConfig.title)
        }

        // The right layout is pinned to the bar's end and takes the bar's full height.
        if (titleBarConfig.rightLayoutRes != 0) {
            val layout = layoutInflater.inflate(titleBarConfig.rightLayoutRes, rootView, false)
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            parent.addView(layout, layoutParams)
        }

        // The left layout sits directly after the back arrow through END_OF iv_back.
        if (titleBarConfig.leftLayoutRes != 0) {
            val layout = layoutInflater.inflate(titleBarConfig.leftLayoutRes, rootView, false)
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.addRule(RelativeLayout.END_OF, R.id.iv_back)
            parent.addView(layout, layoutParams)
        }

        // Children are added in order, bar first and content second, so the bar sits above the
        // content.
        val linearLayout = LinearLayout(this);
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.addView(parent)
        linearLayout.addView(view)

        super.setContentView(linearLayout)
    }

    /**
     * Resolves the string and goes through setTitle(CharSequence), so the title bar is updated and
     * not the window title.
     */
    override fun setTitle(@StringRes titleId: Int) {
        setTitle(getString(titleId))
    }

    /**
     * Without a title bar, findViewById returns null and the call does nothing; super is never
     * called.
     */
    override fun setTitle(title: CharSequence) {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle?.text = title
    }
}
