package ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

/**
 * 对 String 指定范围设置字号，可选加粗。
 *
 * @param start 起始索引（包含）。
 * @param end 结束索引（不包含）。
 * @param fontSp 字体大小，单位 sp。
 * @param bold 是否加粗，默认 false。
 */
fun String.styleRange(
    start: Int,
    end: Int,
    fontSp: Int,
    bold: Boolean = false
): SpannableString {
    // start and end must lie within the string, or setSpan throws.
    val ss = SpannableString(this)

    // 设置字体大小（sp，内部自动转 px）
    ss.setSpan(
        AbsoluteSizeSpan(spToPx(fontSp)),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 是否加粗
    if (bold) {
        ss.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return ss
}
