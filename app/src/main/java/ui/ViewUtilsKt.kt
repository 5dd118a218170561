package ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.shop.kt.KtSdk

/**
 * 将 dp 转换为像素值。
 *
 * @param dp dp 值。
 */
fun dpToPx(dp: Int): Int {
    val density = KtSdk.getInstance().context.getResources().displayMetrics.density
    // Adding 0.5 rounds non-negative results to nearest: 3dp at density 2.75 is 8.25+0.5, giving
    // 8.
    return (dp * density + 0.5f).toInt()
}

/**
 * 将 sp 转换为像素值。
 *
 * @param sp sp 值。
 */
fun spToPx(sp: Int): Int {
    val scaledDensity = KtSdk.getInstance().context.getResources().displayMetrics.scaledDensity
    return (sp * scaledDensity + 0.5f).toInt()
}

/**
 * Context中获取颜色值的扩展函数。
 *
 * @param id 颜色资源 ID。
 */
fun Context.getColorCompat(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

/**
 * Fragment中获取颜色值的扩展函数。
 *
 * @param id 颜色资源 ID。
 */
fun Fragment.getColorCompat(@ColorRes id: Int): Int {
    // requireContext throws if the fragment is not attached.
    return ContextCompat.getColor(requireContext(), id)
}

/**
 * 判断Activity是否活跃的扩展函数。
 */
fun Context.isActivityAlive(): Boolean {
    // Only FragmentActivity is checked; any other Context counts as alive.
    if (this is FragmentActivity) {
        return !isFinishing && !isDestroyed
    }
    return true
}
