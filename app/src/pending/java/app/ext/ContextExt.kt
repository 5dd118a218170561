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
