/*
 * Pages a store list filtered by position, by radius and, on the search screen, by keyword. The
 * view model's filter fields are set before each refresh. Position comes from the arguments in
 * onViewCreated, radius comes through switchRadius from the host, and name comes from the search
 * activity's keyword LiveData. Create it through newInstance so the position arrives in the
 * arguments. A tapped row opens that store's details with its distance.
 */
package com.norvivel.zysx.ui.store

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvivel.zysx.R
import com.norvivel.zysx.base.feeds.FeedsFragment
import com.norvivel.zysx.bean.LocationBean
import com.norvivel.zysx.bean.StoreBean
import com.norvivel.zysx.ui.store.search.StoreSearchActivity
import com.norvivel.zysx.widget.LinearItemDecoration
import app.ext.getFragmentColor
import router.Router

class StoreFeedsFragment : FeedsFragment<List<StoreBean>, StoreBean>() {
    override fun viewModelClass(): Class<StoreViewModel> = StoreViewModel::class.java
    /**
     * The base class builds feedsModel from viewModelClass, so this cast matches the class
     * returned above.
     */
    private val viewMode: StoreViewModel by lazy {
        feedsModel as StoreViewModel
    }

    private val bean: LocationBean by lazy {
        // Without arguments, a default LocationBean is used instead of failing.
        arguments?.getParcelable("bean") ?: LocationBean()
    }

    private fun observeKeyword() {
        // Only the search screen supplies a keyword to filter by
        val activity = requireActivity() as? StoreSearchActivity ?: return
        // Every new keyword replaces the name filter and reloads from the first page; other hosts
        // never set name, so it keeps its default.
        activity.keywordLiveData.observe(viewLifecycleOwner) {
            viewMode.name = it
            refreshData()
        }
    }


    override fun onItemClick(
        adapter: BaseQuickAdapter<StoreBean, *>,
        view: View,
        position: Int
    ) {
        super.onItemClick(adapter, view, position)
        val bean = adapter.data[position]
        Router.toStoreDetail(bean.id, bean.distance)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeKeyword()
        // Coordinates are stored as strings because the API call takes them in that form.
        viewMode.longitude = bean.longitude.toString()
        viewMode.latitude = bean.latitude.toString()
    }

    fun switchRadius(key: String?) {
        // A null key is stored as given and still triggers a refresh.
        viewMode.radius = key
        refreshData()
    }

    companion object {
        fun newInstance(bean: LocationBean): StoreFeedsFragment {
            val mFragment = StoreFeedsFragment()
            mFragment.arguments = bundleOf("bean" to bean)
            return mFragment
        }
    }

    override fun createItemDecoration(): LinearItemDecoration {
        return LinearItemDecoration(1, getFragmentColor(this, R.color.line_color))
    }

    override fun createRecyclerViewAdapter(): StoreAdapter {
        return StoreAdapter()
    }
}
