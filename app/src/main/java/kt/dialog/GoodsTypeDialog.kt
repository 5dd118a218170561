/*
 * Shows a bottom-anchored dialog listing HomeTabBean entries in a three-column grid and reports
 * taps back through its builder. A caller must assign builder before the fragment is created,
 * because onCreate dismisses the dialog when it is missing. onViewCreated reads the list and
 * starting index from builder and hands a copy of the list to GoodsTypeAdapter. Each tap moves the
 * highlight and then calls itemClickListener. onStart stretches the window across the screen at
 * the bottom edge.
 */
package kt.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.shop.kt.KtSdk
import com.shop.kt.R
import com.shop.kt.bean.config.HomeTabBean

import kt.binding.RecyclerBinding
import kt.share.GridSpacingDecoration

import ui.dpToPx

class GoodsTypeDialog : DialogFragment() {

    lateinit var binding: RecyclerBinding
    lateinit var builder: GoodsTypeDialogBuilder

    class GoodsTypeDialogBuilder(val fragmentActivity: FragmentActivity) {
        /**
         * An empty list, which is the default, makes onViewCreated dismiss the dialog before any
         * view is set up.
         */
        var goodsTypes: List<HomeTabBean> = ArrayList()
        var selectedIndex: Int = 0
        /**
         * The listener receives the dialog itself so it can close it, because a tap alone never
         * dismisses it.
         */
        var itemClickListener: ((GoodsTypeDialog, HomeTabBean, Int) -> Unit)? = null
        val activity get() = fragmentActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return RecyclerBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (builder.goodsTypes.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        binding.iconImage.setOnClickListener { dismissAllowingStateLoss() }

        // Three columns, so for example seven types fill three rows, with one item in the last.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)

        val decoration = GridSpacingDecoration(15.dpToPx, 15.dpToPx)
        binding.recyclerView.addItemDecoration(decoration)

        // toMutableList gives the adapter its own list, separate from builder.goodsTypes.
        val adapter = GoodsTypeAdapter(builder.goodsTypes.toMutableList()).apply {
            selectedPosition = builder.selectedIndex
            setOnItemClickListener { adapter, view, position ->
                val homeTabBean = this.data[position]
                // The selection is stored and the whole grid redrawn before the callback runs,
                // since both the old and the new cell change.
                this.selectedPosition = position
                notifyDataSetChanged()
                builder.itemClickListener?.invoke(this@GoodsTypeDialog, homeTabBean, position)
            }
        }
        binding.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::builder.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        setStyle(STYLE_NORMAL, R.style.KtBottomDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            val window = this.window
            if (window != null) {
                val params = window.attributes
                params.gravity = Gravity.BOTTOM
                // The width is the full screen width in pixels, taken from the SDK's context
                // rather than from the dialog's own.
                params.width = KtSdk.accessor.getInstance().context.resources.displayMetrics.widthPixels
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = params
            }
            this.setCancelable(true); // 返回键是否可以取消,默认可以
            this.setCanceledOnTouchOutside(true); // 触摸框意外是否可以取消，默认可以
        }
    }
}
