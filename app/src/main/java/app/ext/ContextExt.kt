/*
 * Resolves color resources through ContextCompat from a Context or a Fragment, reports whether an
 * activity context is still usable, and converts dp to pixels. The Fragment variants call
 * requireContext, so they throw when the fragment is not attached.
 */
package app.ext

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Context.getColor(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

fun Fragment.getColor(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(requireContext(), resId)
}

// Activity 是否存活
fun Context.isActivityAlive(): Boolean {
    // Any context that is not a FragmentActivity, even a plain Activity, is reported alive.
    if (this is FragmentActivity) {
        return !isFinishing && !isDestroyed
    }
    return true
}

/**
 * The JVM name keeps this from clashing with the Context.getColor extension, which also compiles
 * to getColor(Context, int). The same holds for getFragmentColorOf below.
 */
@JvmName("getColorOf")
fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

fun Context.getContextColor(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

fun Context.getColorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

fun Fragment.getFragmentColor(@ColorRes resId: Int): Int = ContextCompat.getColor(requireContext(), resId)

@JvmName("getFragmentColorOf")
fun getFragmentColor(fragment: Fragment, @ColorRes resId: Int): Int = fragment.getFragmentColor(resId)

/**
 * This calls the top-level dpToPx(Context, Int), which rounds to the nearest pixel.
 */
fun Context.dpToPx(dp: Int): Int = dpToPx(this, dp)
