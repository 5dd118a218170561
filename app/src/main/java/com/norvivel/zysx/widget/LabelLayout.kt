package com.norvivel.zysx.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ext.dpToPx
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.norvivel.zysx.R
import com.norvivel.zysx.dialog.LabelDialog

/**
 * The business labels of the store form: the labels added so far and an "add label" entry that asks for a new
 * one through LabelDialog.
 */
class LabelLayout(context: Context, attrs: AttributeSet?) : FlexboxLayout(context, attrs) {

    private val labels = mutableListOf<String>()

    init {
        flexWrap = FlexWrap.WRAP
        addView(createItem(context.getString(R.string.label_add_label), R.color.colorPrimary).apply {
            setOnClickListener {
                LabelDialog.show(context as FragmentActivity) { text -> addLabel(text) }
            }
        })
    }

    private fun addLabel(text: String) {
        labels.add(text)
        // Before the "add" entry, which stays last.
        addView(createItem(text, R.color.gray_8a), childCount - 1)
    }

    private fun createItem(text: String, colorRes: Int) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, colorRes))
        setPadding(context.dpToPx(10), context.dpToPx(4), context.dpToPx(10), context.dpToPx(4))
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, 0, context.dpToPx(8), context.dpToPx(8))
        }
    }

    fun getData(): List<String> = labels
}
