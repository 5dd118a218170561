/*
 * A white horizontal row, padded 12 dp on each side, that inflates layout_task_item into itself
 * and exposes its title, description and button views.
 */
package com.norvivel.zysx.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.norvivel.zysx.R
import com.norvivel.zysx.databinding.LayoutTaskItemBinding
import app.ext.dpToPx

class TaskItemView(
    context: Context, attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
    val binding: LayoutTaskItemBinding

    init {
        orientation = HORIZONTAL
        setPadding(dpToPx(context, 12), 0, dpToPx(context, 12), 0)
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        // Passing this as root attaches the inflated views, which bind then finds among this
        // view's children.
        LayoutInflater.from(context).inflate(R.layout.layout_task_item, this)
        binding = LayoutTaskItemBinding.bind(this)
        // The attributes are read after inflation because the icon is set on the bound image view.
        val array = context.obtainStyledAttributes(attrs, R.styleable.TaskItemView)
        val resourceId = array.getResourceId(R.styleable.TaskItemView_iv_src, 0)
        array.recycle()
        // An absent iv_src reads as 0, which leaves the layout's own image in place.
        if (resourceId != 0) {
            binding.iv.setImageResource(resourceId)
        }
    }

    val tvTitle: TextView
        get() = binding.tvTitle

    val tvDesc: TextView
        get() = binding.tvDesc

    val btn: Button
        get() = binding.btn
}
