/*
 * Window helpers for drawing content behind the status bar and display cutout, choosing status bar
 * icon style and color, and reading the status bar height. Each systemUiVisibility assignment
 * replaces the previous flags rather than adding to them.
 */
package com.norvivel.zysx.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.norvivel.zysx.App

object StatusBarUtils {
    /**
     * 设置全面屏适配
     */
    fun enableNotchMode(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val window = activity.window
            val lp = activity.window.attributes
            // SHORT_EDGES lets the window extend into the cutout area on the short edges of the
            // screen.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
            val flag = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            activity.window.decorView.systemUiVisibility = flag
        }
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when no such resource exists, and getDimensionPixelSize then
        // throws.
        val id = App.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
        return App.instance.resources.getDimensionPixelSize(id)
    }

    /**
     * 全面屏显示，内容延伸到状态栏下方
     */
    fun setFullScreen(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val flags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            activity.window.decorView.systemUiVisibility = flags
        }
    }

    /**
     * 全面屏显示，并设置状态栏字体为深色
     */
    fun setLightStatusBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LIGHT_STATUS_BAR gives dark status bar icons and text; it needs API 23, which
            // matches the version check.
            val flags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            activity.window.decorView.systemUiVisibility = flags
        }
    }

    /**
     * 设置状态栏背景
     */
    fun setStatusBarColor2(activity: Activity, @ColorInt color: Int) {
        activity.window.statusBarColor = color
    }

    /**
     * 清除状态栏背景
     */
    fun clearStatusBarColor(activity: Activity) {
        // Transparent lets content drawn under the status bar show through.
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
