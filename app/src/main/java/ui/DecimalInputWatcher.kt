/*
 * Rewrites an amount field while typing: a zero followed by a digit collapses to the zero alone, a
 * leading dot becomes "0.", and anything past two decimals is cut.
 */
package ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 金额输入过滤：去除多余的前导 0，限制最多保留 2 位小数。
 */
class DecimalInputWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Each setText below re-enters this callback with the corrected text, which then passes every
     * check unchanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val str = s.toString().trim()
        if (str.startsWith("0") && str.length > 1) {
            val next = str.substring(1, 2)
            if (next != ".") {
                // Example: "05" becomes "0"; the typed digit is discarded rather than kept.
                editText.setText(s?.subSequence(0, 1))
                editText.setSelection(1)
                return
            }
        }
        if (str.startsWith(".")) {
            editText.setText("0." )
            editText.setSelection(2)
            return
        }
        if (str.contains(".")) {
            val endIndex = str.length - 1
            val beginIndex = str.indexOf(".")
            val distance = endIndex - beginIndex
            // Example: for "1.234" the end index is 4 and the dot index is 1, so the distance is 3
            // and the text is cut to "1.23".
            if (distance > 2) {
                val substring = str.substring(0, str.indexOf(".") + 2 + 1)
                editText.setText(substring)
                editText.setSelection(substring.length)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
