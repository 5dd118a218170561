package ui

import android.widget.TextView

/**
 * 设置 TextView 的伪加粗样式。
 *
 * @param fakeBold 是否启用伪加粗。
 */
fun TextView.setFakeBold(fakeBold: Boolean) {
    // Changes this view's Paint directly, affecting all its text.
    paint.isFakeBoldText = fakeBold
}
