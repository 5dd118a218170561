/*
 * Fills the search box with a chosen term, puts the cursor at the end, hides the keyboard and
 * submits; empty terms are ignored.
 */
package kt.search

import com.shop.kt.ui.search.SearchActivity
import ui.hideKeyboard

class SearchTextListener(private val activity: SearchActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.isNotEmpty()) {
            activity.etName.setText(it)
            activity.etName.setSelection(it.length)
            hideKeyboard(activity)
            activity.submitSearch()
        }
    }
}
