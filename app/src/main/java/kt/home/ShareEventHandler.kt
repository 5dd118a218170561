/*
 * Reacts to a HomeUiState by posting Event(1), then asking the wrapper fragment to show its
 * channel fragment.
 */
package kt.home

import app.toast.postEvent
import app.model.Event
import kt.cloud.HomeUiState

internal class ShareEventHandler(
        private val fragment: HomeChannelWrapperFragment
) : (HomeUiState) -> Unit{

    override fun invoke(uiState: HomeUiState) {
        postEvent(Event(1))
        fragment.showChannelFragment()
    }
}
