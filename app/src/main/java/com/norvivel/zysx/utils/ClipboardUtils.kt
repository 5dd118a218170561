/*
 * Copies text to the system clipboard through the App instance's ClipboardManager, as a plain-text
 * clip with no label, then shows a "copied" toast unless tip is false.
 */
package com.norvivel.zysx.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.norvivel.zysx.App
import com.norvivel.zysx.R
import app.ext.showToastRes

object ClipboardUtils {
    fun copyToClipboard(text: String, tip: Boolean = true) {
        val clipboard = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, text)
        clipboard.setPrimaryClip(clip)

        // The clip is already set here, so tip only decides the toast.
        if (!tip) {
            return
        }

        showToastRes(R.string.copied_text)
    }
}
