/*
 * Routes both setText overloads of a Toast into its own view when that view is a TextView;
 * otherwise the text is silently ignored.
 */
package com.norvivel.zysx.utils

import android.content.Context
import android.widget.TextView
import android.widget.Toast

class CustomToast(context: Context) : Toast(context) {
    override fun setText(resId: Int) {
        // 拦截系统的setText(int resId)方法
        val view = view
        if (view is TextView) {
            view.setText(resId)
        }
    }

    override fun setText(s: CharSequence) {
        // 拦截系统的setText(CharSequence text)方法
        val view = view
        if (view is TextView) {
            view.text = s
        }
    }
}
