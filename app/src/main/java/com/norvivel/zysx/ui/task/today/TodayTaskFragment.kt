/*
 * Shows nine fixed data-packet tiers in a three-column grid with a header that opens the data
 * packet category. It first fills the grid with zero counts, then replaces them with the counts
 * from each non-null TodayTaskManager emission.
 */
package com.norvivel.zysx.ui.task.today

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvivel.zysx.base.BaseFragment
import com.norvivel.zysx.bean.TodayTaskBean
import com.norvivel.zysx.bean.TodayTaskFeedsBean
import com.norvivel.zysx.databinding.FragmentTodayTaskBinding
import com.norvivel.zysx.databinding.LayoutHeaderTaskCenterBinding
import com.norvivel.zysx.manager.TodayTaskManager
import com.norvivel.zysx.widget.GridItemDecoration
import com.iBookStar.R
import app.ext.dpToPxApp
import router.Router

class TodayTaskFragment : BaseFragment() {

    val adapter by lazy { TodayTaskAdapter() }

    lateinit var binding: FragmentTodayTaskBinding

    /**
     * Always returns nine entries in a fixed tier order, each pairing an icon with one packet
     * count. A null bean, or a null field, gives 0, so bean = null yields nine zero counts.
     */
    private fun convert(bean: TodayTaskBean?): MutableList<TodayTaskFeedsBean> {
        val items = arrayListOf<TodayTaskFeedsBean>()
        items.add(TodayTaskFeedsBean(R.mipmap.task_1, bean?.packet1 ?: 0, "新手数据包"))
        items.add(TodayTaskFeedsBean(R.mipmap.task_2, bean?.packet2 ?: 0, "进阶数据包"))
        items.add(TodayTaskFeedsBean(R.mipmap.task_3, bean?.packet3 ?: 0, "低级数据包"))
        items.add(TodayTaskFeedsBean(R.mipmap.task_4, bean?.packet4 ?: 0, "启蒙数据包"))
        items.add(TodayTaskFeedsBean(R.mipmap.task_5, bean?.packet5 ?: 0, "中级数据包"))
        items.add(TodayTaskFeedsBean(R.mipmap.task_6, bean?.packet6 ?: 0, "大师数据包"))
        items.add(TodayTaskFeedsBean(R.mipmap.task_7, bean?.packet7 ?: 0, "高级数据包"))
        items.add(TodayTaskFeedsBean(R.mipmap.task_8, bean?.packet8 ?: 0, "至尊数据包"))
        items.add(TodayTaskFeedsBean(R.mipmap.task_9, bean?.packet9 ?: 0, "超级至尊数据包"))
        return items
    }

    /**
     * This reads the fragment's view, so it must run after onCreateView has returned, as it does
     * from onViewCreated.
     */
    private fun initView() {
        // Three columns fit the nine tiers into three full rows.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.addItemDecoration(
            GridItemDecoration(
                dpToPxApp(10)
            )
        )
        binding.recyclerView.adapter = adapter
        val root = LayoutHeaderTaskCenterBinding.inflate(layoutInflater, view as ViewGroup, false).root
        root.setOnClickListener {
            Router.toDataPacketCategory()
        }
        // The lazy adapter lives as long as the fragment, so it outlives a recreated view.
        // Clearing headers first keeps a second initView from stacking two headers.
        adapter.removeAllHeaderView()
        adapter.addHeaderView(root)
        // The zero-count placeholder shows the grid before the first emission arrives.
        adapter.setNewInstance(convert(null))
    }

    private fun observeLiveData() {
        TodayTaskManager.getTodayTask().observe(viewLifecycleOwner) {
            // A null emission leaves the current counts in place, whether that is the placeholder
            // or the last real data.
            if (it == null) {
                return@observe
            }
            adapter.setNewInstance(convert(it))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeLiveData()
    }

    /**
     * The return type narrows to RecyclerView because the binding root is the grid itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RecyclerView {
        binding = FragmentTodayTaskBinding.inflate(inflater, container, false)
        return binding.root
    }
}
