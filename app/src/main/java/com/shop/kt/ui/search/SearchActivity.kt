/*
 * Goods search page: a keyword typed in etName is submitted by the keyboard search action or the
 * search button, then reported, saved to SearchHistory and handed to the results fragment through
 * keywordLiveData and an event with code 2. The results fragment is never assigned in this class,
 * so submitting does nothing until it is set from elsewhere. The history fragment is created here
 * and shown or hidden, together with its container, as the user taps the field, searches or
 * presses back. HomeViewModel gets a loader for the search-tab channel and a no-op one for the
 * keyword-host channel, whose cached list picks a platform.
 */
package com.shop.kt.ui.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import app.toast.SearchHistory
import app.toast.postEvent
import app.model.Event
import com.alibaba.android.arouter.facade.annotation.Route
import com.shop.kt.R
import com.shop.kt.base.KtBaseActivity
import com.shop.kt.bean.CacheChannel
import kt.cloud.HomeViewModel
import kt.search.NoOpConsumer
import kt.search.SearchHistoryFragment
import kt.search.SearchTabsFragment
import kt.search.SearchTabsLoader
import kt.search.SearchTextListener
import kt.viewmodel.ReportViewModel
import ui.hideKeyboard
import ui.showToast
import java.util.Locale

@Route(path = "/kt/searchGoods")
class SearchActivity : KtBaseActivity() {

    lateinit var fragment: SearchTabsFragment
    lateinit var searchHistoryFragment: SearchHistoryFragment
    private val searchViewModel by viewModels<ReportViewModel>()
    val goodsViewModel by viewModels<HomeViewModel>()
    val keywordLiveData = MutableLiveData<String>()
    /**
     * Looked up lazily, so the first access must come after setContentView; bindListeners runs
     * after it in onCreate.
     */
    val etName by lazy { findViewById<EditText>(R.id.et_name) }
    private val ivBack by lazy { findViewById<View>(R.id.iv_back) }
    private val tvSearch by lazy { findViewById<View>(R.id.tv_search) }
    private val layoutSearchHistoryContainer by lazy { findViewById<View>(R.id.layout_search_history_container) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kt_activity_search_goods)

        searchHistoryFragment = SearchHistoryFragment()
        searchHistoryFragment.onHistoryClick = SearchTextListener(this)

        bindListeners()
        goodsViewModel.setChannelLoader(CacheChannel.SEARCH_TAB, SearchTabsLoader(this))
        // The keyword-host channel needs no consumer; submitSearch reads its cached list directly.
        goodsViewModel.setChannelLoader(CacheChannel.SEARCH_KEYWORD_HOST, NoOpConsumer)

        searchViewModel.reportText("homeSearch")
    }

    private fun bindListeners() {
        ivBack.setOnClickListener { onBackPressed() }
        etName.setOnClickListener {
            showSearchHistory()
        }
        etName.setOnLongClickListener {
            showSearchHistory()
            // Returning false leaves the long click unconsumed, so the field's own long-press
            // handling such as text selection still runs.
            false
        }
        etName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(this)
                submitSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        tvSearch.setOnClickListener {
            hideKeyboard(this)
            submitSearch()
        }
    }

    fun submitSearch() {
        // Trimmed first, so input of only spaces counts as empty and shows the hint toast.
        val keyword = etName.text.toString().trim()
        if (keyword.isEmpty()) {
            showToast(R.string.kt_hint_input_goods_name)
            return
        }
        // The tabs come with the search-tab config (SearchTabsLoader): until then there is nothing to search in.
        if (!this::fragment.isInitialized) return

        searchViewModel.reportText(
            "goodsSearch",
            keyword
        )

        // Added on the first search only; later searches reuse it and just push a new keyword.
        // commitNow applies the add at once, before setPlatform and currentIndex are used below.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commitNowAllowingStateLoss()
        }

        // The first host entry whose url occurs in the lowercased keyword gives the platform; with
        // no cached list or no match, orEmpty yields an empty platform. Only the keyword is
        // lowercased, so an entry url containing capitals never matches.
        val matchedPlatform = goodsViewModel.getChannelList(CacheChannel.SEARCH_KEYWORD_HOST)
            ?.firstOrNull { keyword.lowercase(Locale.ROOT).contains(it.url) }
            ?.platform
            .orEmpty()

        fragment.setPlatform(matchedPlatform)
        keywordLiveData.value = keyword
        // Code 2 carries the tab index currently selected in the results fragment.
        postEvent(
            Event(
            2,
            fragment.currentIndex
        )
        )

        SearchHistory.instance.addKeyword(keyword)

        // Hidden rather than removed so showSearchHistory can bring it back; the container is
        // collapsed even when the fragment was never added.
        if (searchHistoryFragment.isAdded && searchHistoryFragment.isVisible) {
            supportFragmentManager.beginTransaction()
                .hide(searchHistoryFragment)
                .commitNowAllowingStateLoss()
        }
        layoutSearchHistoryContainer.visibility = View.GONE
    }

    /**
     * Back leaves the page while the history is showing, or before it is first added; otherwise the
     * first press brings the history back.
     */
    override fun onBackPressed() {
        if (searchHistoryFragment.isVisible || !searchHistoryFragment.isAdded) {
            super.onBackPressed()
        } else {
            showSearchHistory()
        }
    }

    private fun showSearchHistory() {
        // Only an added, hidden fragment is shown again; if it was never added, only the container
        // becomes visible.
        if (searchHistoryFragment.isAdded && searchHistoryFragment.isHidden) {
            supportFragmentManager.beginTransaction()
                .show(searchHistoryFragment)
                .commitNowAllowingStateLoss()
        }
        layoutSearchHistoryContainer.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
