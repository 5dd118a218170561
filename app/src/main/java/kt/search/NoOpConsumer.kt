/*
 * Home UI state consumer that ignores every state it receives.
 */
package kt.search

import kt.cloud.HomeUiState

object NoOpConsumer : (HomeUiState) -> Unit {
    override fun invoke(it: HomeUiState) {
        // 空实现
    }
}
