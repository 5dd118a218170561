package kt.search

import kt.dialog.CancelSureDialog
import app.toast.SearchHistory

class CacheClearAction(private val fragment: SearchHistoryFragment) : (CancelSureDialog) -> Unit {

    override fun invoke(it: CancelSureDialog) {
        // Runs when the dialog is confirmed and wipes every stored history entry.
        SearchHistory.instance.properties.clear()
        // Reassign so the property delegate stores the cleared map.
        SearchHistory.instance.properties = SearchHistory.instance.properties
        // Redraws the list so it shows the emptied history.
        fragment.refreshHistory()
    }
}
