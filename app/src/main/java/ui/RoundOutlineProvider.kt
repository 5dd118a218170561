/*
 * Outlines a view as a rounded rectangle spanning its current width and height, with a fixed pixel
 * radius.
 */
package ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 圆角裁剪视图外观提供者。
 *
 * @param radius 圆角半径，单位 px。
 */
class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
