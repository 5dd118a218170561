/*
 * Shows a paged list of task records for one type and lets the user claim the reward on each row.
 * The type arrives in the arguments from newInstance and is read lazily. It goes to the adapter
 * and is copied into TaskRecordViewModel so that requests carry it. A tap on a claim button runs
 * through onChildItemClick to getReward. That calls the PointViewModel claim for the type and, on
 * success, marks the row as status 3 and redraws it.
 */
package com.norvivel.zysx.ui.point.record

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.bean.TaskRecordBean
import com.norvivel.zysx.viewmodel.PointViewModel
import com.norvivel.zysx.widget.LinearItemDecoration
import com.iBookStar.R
import app.ext.getFragmentColor
import kotlinx.coroutines.launch

class TaskRecordFeedsFragment : FeedsFragment<List<TaskRecordBean>, TaskRecordBean>() {

    companion object {
        fun newInstance(type: String) = TaskRecordFeedsFragment().apply {
            arguments = bundleOf("type" to type)
        }
    }

    /**
     * This is a separate view model from the feeds model and is used only for reward claims.
     */
    private val pointViewModel: PointViewModel by viewModels()

    override fun viewModelClass(): Class<TaskRecordViewModel> = TaskRecordViewModel::class.java

    override fun createItemDecoration(): LinearItemDecoration =
        LinearItemDecoration(1, getFragmentColor(this, R.color.color_divider_record))

    override fun createRecyclerViewAdapter(): TaskRecordAdapter =
        TaskRecordAdapter(type)

    val type: String by lazy {
        arguments?.getString("type", "") ?: ""
    }

    val viewModel: TaskRecordViewModel by lazy {
        // The cast assumes the feeds model is the class returned by viewModelClass. Any other
        // class would throw ClassCastException.
        feedsModel as TaskRecordViewModel
    }

    private fun getReward(position: Int) {
        // The bean is taken before launching so that the coroutine updates that same object.
        val bean = adapter.data[position]
        val id = bean.id

        lifecycleScope.launch {
            // Types without a reward call give false, and the row is left
            // unchanged.
            val result: Boolean = when (type) {
                "1" -> pointViewModel.getAdReward(id)
                "3" -> pointViewModel.getShortVideoReward(id)
                "4" -> pointViewModel.getArticleReward(id)
                "5" -> pointViewModel.getStoryReward(id)
                else -> false
            }

            // Status 3 falls into the adapter's non-2 branch, which disables the button and shows
            // the received text.
            if (result) {
                bean.status = 3
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun onChildItemClick(
        adapter: BaseQuickAdapter<TaskRecordBean, out BaseViewHolder>,
        view: View,
        position: Int
    ) {
        super.onChildItemClick(adapter, view, position)
        if (view.id == R.id.tvGetReward) {
            getReward(position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model sends whatever type is set here and stays empty until then.
        viewModel.type = type
    }
}
