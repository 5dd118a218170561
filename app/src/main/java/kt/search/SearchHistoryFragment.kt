/*
 * Shows the stored search history as a list of tappable keyword views and keeps it current. When
 * the view is created it loads the history from SearchHistory. It also observes the host
 * SearchActivity's keyword LiveData, so each non-empty keyword is added to the store and the list
 * is rebuilt. Tapping an item reports the full keyword through onHistoryClick, and the delete icon
 * builds a confirmation dialog whose sure action is a CacheClearAction for this fragment.
 */
package kt.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.toast.SearchHistory
import app.toast.TimestampKeyComparator
import com.shop.kt.R
import com.shop.kt.ui.search.SearchActivity
import kt.base.BaseEventFragment
import kt.dialog.CancelSureDialog

class SearchHistoryFragment : BaseEventFragment() {
    /**
     * These lazy lookups call requireView, so the fields may only be touched after onCreateView
     * has returned a view.
     */
    private val layoutSearchHistoryTitle: View by lazy { requireView().findViewById(R.id.layout_search_history_title) }

    //搜索历史
    private val layoutSearchHistory: ViewGroup by lazy { requireView().findViewById(R.id.layout_search_history) }
    /**
     * The host sets this callback, and it receives the untruncated keyword stored in the tapped
     * view's tag.
     */
    var onHistoryClick:((String)->Unit)? = null
    private var historyItems:List<String>?=null
    private val ivDeleteHistory: View by lazy { requireView().findViewById(R.id.iv_delete_history) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.kt_fragment_hot_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //删除历史
        ivDeleteHistory.setOnClickListener(::onDeleteHistoryClick)
        // Registering a listener makes the root clickable, so taps on blank areas stop here
        // instead of reaching views beneath the fragment.
        view.setOnClickListener(::onEmptyClick)
        refreshHistory()
        observeSearchKeyword()
    }

    //根布局的点击不做任何处理
    protected open fun onEmptyClick(sender: View?) {}

    private fun observeSearchKeyword(){
        (requireActivity() as SearchActivity).keywordLiveData.observe(viewLifecycleOwner){
            if (it.isNotEmpty()){
                SearchHistory.instance.addHistory(it)
                refreshHistory()
            }
        }
    }

    fun refreshHistory() {
        // Clearing first keeps repeated refreshes from stacking duplicate item views.
        layoutSearchHistory.removeAllViews()
        // TimestampKeyComparator orders the map entries, and only their values are shown.
        historyItems = SearchHistory.instance.getHistory().entries.sortedWith(TimestampKeyComparator()).map { it.value }
        if (historyItems.isNullOrEmpty()) {
            layoutSearchHistoryTitle.visibility = View.GONE
            layoutSearchHistory.visibility = View.GONE
        } else {
            layoutSearchHistoryTitle.visibility = View.VISIBLE
            layoutSearchHistory.visibility = View.VISIBLE
            renderHistoryItems(historyItems!!)
        }
    }
    private fun onHistoryItemClick(sender: View) {
        this.onHistoryClick?.invoke(sender.tag as String)
    }
    private fun renderHistoryItems(historyItems: List<String>) {
        historyItems.forEach {
            val historyTextView = LayoutInflater.from(context)
                .inflate(R.layout.kt_layout_search_history_item, view as ViewGroup, false) as TextView
            // Labels are capped at 13 characters: a 20-character keyword shows its first 13 plus
            // "...", while one of exactly 13 is shown whole.
            historyTextView.text = if (it.length > 13) it.substring(0, 13) + "..." else it
            historyTextView.tag = it
            historyTextView.maxLines = 1
            historyTextView.setOnClickListener(::onHistoryItemClick)
            layoutSearchHistory.addView(historyTextView)
        }
    }
    private fun onDeleteHistoryClick(sender: View) {
        this.activity?.let {
            CancelSureDialog.Builder(it).apply {
                titleRes = R.string.kt_dialog_title_warn_tip
                contentRes = R.string.kt_dialog_content_delete_history_search
                onSureListener = CacheClearAction(this@SearchHistoryFragment)
            }.build()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
