package holder

/**
 * A response that hands its feed list over itself (FeedsViewModel.extractFeeds).
 */
interface FeedsHolder {
    fun getFeeds(): List<*>?
}
