/*
 * Shows three anchored PopupWindows: a store search-radius picker, a map-app chooser and a
 * task-record menu. Each is inflated from its own binding and measured before showing so that its
 * size can feed the offsets. Each option handler forwards a fixed string or the given coordinates
 * to a callback, MapNavigator or Router, then dismisses the window. The radius picker also turns
 * an arrow view to 180° on opening, and its dismiss listener turns it back however the window
 * closes.
 */
package com.norvivel.zysx.manager

import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.config.NullValue
import app.ext.dpToPx
import com.norvivel.zysx.databinding.PopupWindowPointBinding
import com.norvivel.zysx.databinding.PopupWindowStoreMapBinding
import com.norvivel.zysx.databinding.PopupWindowStoreSearchBinding
import com.norvivel.zysx.utils.MapNavigator
import router.Router

object PopupHelper {

    fun showStoreSearchPopup(activity: FragmentActivity, anchor: View, arrowView: View, onRadiusSelected: (String?) -> Unit) {
        // Opening turns the arrow from 0° to 180°; the dismiss listener below turns it back.
        rotateArrow(arrowView, false)

        // Inflating against the decor view with attachToRoot false lets the root's layout params
        // resolve while leaving the view free for the PopupWindow to host.
        val popupBinding = PopupWindowStoreSearchBinding.inflate(activity.layoutInflater, activity.window.decorView as ViewGroup, false)
        val popupWindow = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Outside touch, focus and a background drawable together let a tap outside or the
            // back key close the window.
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(ColorDrawable())
            // Fires on every dismissal, whether from an option click or an outside tap, so the
            // arrow returns to 0° either way.
            setOnDismissListener {
                restoreArrow(arrowView)
            }
        }

        // Each row sends a fixed radius string: tvRadius1 sends "1", tvRadius2 sends "5", and so
        // on up to tvRadius6 sending "200". tvAll sends NullValue.getNullValue() instead of a
        // number.
        popupBinding.tvAll.setOnClickListener { selectRadiusAll(onRadiusSelected, popupWindow, it) }
        popupBinding.tvRadius1.setOnClickListener { selectRadius1(onRadiusSelected, popupWindow, it) }
        popupBinding.tvRadius2.setOnClickListener { selectRadius5(onRadiusSelected, popupWindow, it) }
        popupBinding.tvRadius3.setOnClickListener { selectRadius10(onRadiusSelected, popupWindow, it) }
        popupBinding.tvRadius4.setOnClickListener { selectRadius50(onRadiusSelected, popupWindow, it) }
        popupBinding.tvRadius5.setOnClickListener { selectRadius100(onRadiusSelected, popupWindow, it) }
        popupBinding.tvRadius6.setOnClickListener { selectRadius200(onRadiusSelected, popupWindow, it) }

        // Measuring with UNSPECIFIED specs gives the wrap-content size before the window is shown,
        // which the offsets below depend on.
        popupBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupWidth = popupBinding.root.measuredWidth
        // Shifts the window left by its own measured width relative to the end-aligned position;
        // for example, a 300px-wide popup gets xOffset -300.
        val xOffset = -popupWidth
        val yOffset = 0
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.BOTTOM or Gravity.END)
    }

    fun showStoreMapPopup(activity: FragmentActivity, anchor: View, latitude: String, longitude: String) {
        val popupBinding = PopupWindowStoreMapBinding.inflate(activity.layoutInflater, activity.window.decorView as ViewGroup, false)
        val popupWindow = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(ColorDrawable())
        }

        popupBinding.tvAmap.setOnClickListener { openAmap(latitude, longitude, popupWindow, it) }
        popupBinding.tvBaiduMap.setOnClickListener { openBaiduMap(latitude, longitude, popupWindow, it) }
        popupBinding.tvTencentMap.setOnClickListener { openTencentMap(latitude, longitude, popupWindow, it) }

        popupBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupWidth = popupBinding.root.measuredWidth
        val popupHeight = popupBinding.root.measuredHeight
        // Both offsets subtract the popup's own size plus a dp margin, lifting the window up and
        // to the left; a 300×200px popup gets x = -300 - dpToPx(5) and y = -200 - dpToPx(37).
        val xOffset = -popupWidth - dpToPx(5)
        val yOffset = -popupHeight - dpToPx(37)
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.TOP or Gravity.END)

    }

    fun showPointPopup(activity: FragmentActivity, anchor: View) {
        val popupBinding = PopupWindowPointBinding.inflate(activity.layoutInflater, activity.window.decorView as ViewGroup, false)
        val popupWindow = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(ColorDrawable())
        }

        popupBinding.tvAdBrowse.setOnClickListener { selectAdBrowse(popupWindow, it) }
        popupBinding.tvVideoCount.setOnClickListener { selectVideoCount(popupWindow, it) }
        popupBinding.tvArticleReading.setOnClickListener { selectArticleReading(popupWindow, it) }
        popupBinding.tvNovelReading.setOnClickListener { selectNovelReading(popupWindow, it) }

        popupBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupWidth = popupBinding.root.measuredWidth
        // Also moves left by half the anchor's width: a 240px popup on a 60px anchor gets -270.
        // anchor.width is 0 until the anchor has been laid out.
        val xOffset = -popupWidth - anchor.width / 2
        val yOffset = 0
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.BOTTOM or Gravity.END)

    }

    /**
     * The callback runs before dismiss, so the receiver sees the selection before the dismiss
     * listener resets the arrow. The other radius handlers differ only in the literal they
     * forward.
     */
    private fun selectRadiusAll(onRadiusSelected: (String) -> Unit, popupWindow: PopupWindow, view: View) {
        onRadiusSelected(NullValue.getNullValue())
        popupWindow.dismiss()
    }

    private fun selectRadius1(onRadiusSelected: (String) -> Unit, popupWindow: PopupWindow, view: View) {
        onRadiusSelected("1")
        popupWindow.dismiss()
    }

    private fun selectRadius5(onRadiusSelected: (String) -> Unit, popupWindow: PopupWindow, view: View) {
        onRadiusSelected("5")
        popupWindow.dismiss()
    }

    private fun selectRadius10(onRadiusSelected: (String) -> Unit, popupWindow: PopupWindow, view: View) {
        onRadiusSelected("10")
        popupWindow.dismiss()
    }

    private fun selectRadius50(onRadiusSelected: (String) -> Unit, popupWindow: PopupWindow, view: View) {
        onRadiusSelected("50")
        popupWindow.dismiss()
    }

    private fun selectRadius100(onRadiusSelected: (String) -> Unit, popupWindow: PopupWindow, view: View) {
        onRadiusSelected("100")
        popupWindow.dismiss()
    }

    private fun selectRadius200(onRadiusSelected: (String) -> Unit, popupWindow: PopupWindow, view: View) {
        onRadiusSelected("200")
        popupWindow.dismiss()
    }

    /**
     * The coordinates pass through unparsed, exactly as showStoreMapPopup received them. This
     * window has no dismiss listener, so closing it triggers nothing further.
     */
    private fun openAmap(latitude: String, longitude: String, popupWindow: PopupWindow, view: View) {
        MapNavigator.navigateAmap(latitude, longitude)
        popupWindow.dismiss()
    }

    private fun openBaiduMap(latitude: String, longitude: String, popupWindow: PopupWindow, view: View) {
        MapNavigator.navigateBaidu(latitude, longitude)
        popupWindow.dismiss()
    }

    private fun openTencentMap(latitude: String, longitude: String, popupWindow: PopupWindow, view: View) {
        MapNavigator.navigateQq(latitude, longitude)
        popupWindow.dismiss()
    }

    /**
     * Each task-record row opens Router.toTaskRecord with its own fixed code: ad browse "1", video
     * "3", article "4", novel "5".
     */
    private fun selectAdBrowse(popupWindow: PopupWindow, view: View) {
        Router.toTaskRecord("1")
        popupWindow.dismiss()
    }

    private fun selectVideoCount(popupWindow: PopupWindow, view: View) {
        Router.toTaskRecord("3")
        popupWindow.dismiss()
    }

    private fun selectArticleReading(popupWindow: PopupWindow, view: View) {
        Router.toTaskRecord("4")
        popupWindow.dismiss()
    }

    private fun selectNovelReading(popupWindow: PopupWindow, view: View) {
        Router.toTaskRecord("5")
        popupWindow.dismiss()
    }

    /**
     * When isExpanded is true the arrow animates from 180° back to 0°; when false it animates from
     * 0° to 180°. Both start from a fixed angle rather than the current rotation, so a call during
     * a running turn makes the arrow jump to the start value.
     */
    fun rotateArrow(arrowView: View, isExpanded: Boolean) {
        val anim = if (isExpanded) {
            ObjectAnimator.ofFloat(arrowView, "rotation", 180f, 0f)
        } else {
            ObjectAnimator.ofFloat(arrowView, "rotation", 0f, 180f)
        }
        anim.duration = 200
        anim.start()
    }

    /**
     * Called only from the search popup's dismiss listener, to undo the opening turn.
     */
    private fun restoreArrow(arrowView: View) {
        rotateArrow(arrowView, true)
    }
}
