package ui

import com.shop.kt.KtSdk
import com.shop.kt.R

/**
 * 将“分”转换为“元”字符串，保留两位小数。
 *
 * @param fen 金额的分值。
 */
fun fenToYuan(fen: Int): String {
    // Negatives become 0.00. Examples: 1205 gives 12.05, 7 gives 0.07.
    if (fen < 0) return "0.00"
    val yuan = fen / 100
    val cents = fen % 100
    val centsStr = if (cents >= 10) cents.toString() else "0$cents"
    return "$yuan.$centsStr"
}


/**
 * 将“分”转换为 kt_rmb 格式的金额文本，并对首个字符应用字号样式。
 *
 * @param fen 金额的分值。
 * @param fontSp 字体大小，单位 sp，小于等于 0 时不设置样式。
 */
fun formatYuanSpan(fen: Int, fontSp: Int= 11): CharSequence {
   var text: CharSequence = KtSdk.getInstance().context.getString(R.string.kt_rmb,fenToYuan(fen))
    if (fontSp > 0) {
        // Only the first character of the formatted text gets the size.
        text= text.toString().styleRange(0, 1, fontSp)
    }
    return text
}
