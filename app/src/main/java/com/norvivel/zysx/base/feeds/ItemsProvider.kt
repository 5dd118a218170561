/*
 * Lets a response object hand its list items to FeedsModel's getFeeds.
 */
package com.norvivel.zysx.base.feeds

interface ItemsProvider<T> {
    fun getItems(): List<T>
}
