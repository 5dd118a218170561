/*
 * Helpers that convert dp and sp to pixels from display density, round doubles half-up to fixed
 * decimals, and split seconds into hours, minutes and seconds. The later functions forward to
 * these under other names, and @JvmName keeps each top-level overload from clashing on the JVM
 * with the extension of the same name.
 */
package app.ext

import android.content.Context
import com.norvivel.zysx.App
import com.norvivel.zysx.bean.TimeBean

// dp -> px
fun dpToPx(context: Context, dp: Int): Int {
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5,
    // giving 28 px.
    return (dp * scale + 0.5f).toInt()
}

// dp -> px
fun Int.dpToPx(): Int {
    val scale = App.instance.resources.displayMetrics.density
    return (this * scale + 0.5f).toInt()
}
// sp -> px
fun Int.spToPx(): Int {
    // scaledDensity includes the user's font scale, so sp sizes follow that setting.
    val scale = App.instance.resources.displayMetrics.scaledDensity
    return (this * scale + 0.5f).toInt()
}
// 格式化 小数
fun formatDecimal0(value: Double): String {
    val num = java.math.BigDecimal(value)
        .setScale(0, java.math.RoundingMode.HALF_UP) // 保留 0 位
    return num.toPlainString()                      // 转为普通字符串（不带科学计数法）
}
fun formatDecimal2(value: Double): String {
    // BigDecimal(Double) keeps the exact binary value, so 2.675 becomes 2.67 here, not 2.68.
    val num = java.math.BigDecimal(value)
        .setScale(2, java.math.RoundingMode.HALF_UP) // 保留 2 位
    return num.toPlainString()                      // 转为普通字符串（不带科学计数法）
}

fun formatDecimal3(value: Double): String {
    val num = java.math.BigDecimal(value)
        .setScale(3, java.math.RoundingMode.HALF_UP) // 保留 3 位
    return num.toPlainString()                      // 转为普通字符串（不带科学计数法）
}
fun formatDecimal4(value: Double): String {
    val num = java.math.BigDecimal(value)
        .setScale(4, java.math.RoundingMode.HALF_UP) // 保留 4 位
    return num.toPlainString()                      // 转为普通字符串（不带科学计数法）
}
// 将秒数拆分为时、分、秒
fun Long.toTimeBean(): TimeBean {
    // Example: 3725 seconds gives 1 hour, rest 125, then 2 minutes and 5 seconds.
    val hours = (this / 3600).toInt()
    val rest = this - hours * 3600
    val minutes = (rest / 60).toInt()
    val seconds = (rest - minutes * 60).toInt()
    return TimeBean(hours, minutes, seconds)
}
/**
 * Only single digits gain a zero: 5 gives "05", while 123 stays "123".
 */
fun Int.padTwoDigits(): String = if (this >= 10) "$this" else "0$this"

// The names the screens call these by: Int.dpToPxApp() / dpToPxApp(dp) / Int.dpToPxApp, the same for sp.
fun Int.dpToPxApp(): Int = dpToPx()

@JvmName("dpToPxAppOf")
fun dpToPxApp(dp: Int): Int = dp.dpToPx()

val Int.dpToPxApp: Int
    get() = dpToPx()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

fun Int.spToPxApp(): Int = spToPx()

@JvmName("spToPxAppOf")
fun spToPxApp(sp: Int): Int = sp.spToPx()

@JvmName("formatDecimal2Of")
fun Double.formatDecimal2(): String = formatDecimal2(this)

@JvmName("formatDecimal4Of")
fun Double.formatDecimal4(): String = formatDecimal4(this)

// keepN: the value with N decimals (HALF_UP).
fun Double.keep0(): String = formatDecimal0(this)

fun Double.keep3(): String = formatDecimal3(this)

@JvmName("padTwoDigitsOf")
fun padTwoDigits(value: Int): String = value.padTwoDigits()
