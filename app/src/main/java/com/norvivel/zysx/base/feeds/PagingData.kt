package com.norvivel.zysx.base.feeds

/** A response that says itself whether another page follows (FeedsFragment.isEnableLoadMore). */
interface PagingData {
    fun hasMore(): Boolean
}
