/*
 * Holds a paged feed list and publishes each load as a FeedsResult on state. Subclasses implement
 * fetchPage. refreshData resets to page 1 and replaces feeds, while LoadMoreRequest reads the same
 * fields and appends to feeds. extra keeps the last response so the next page request can use it.
 */
package app.feeds

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import annotations.FeedsList
import com.shop.kt.bean.LoadMethod
import holder.FeedsHolder
import kotlinx.coroutines.Job
import kt.error.ApiException
import app.model.ApiResponse
import app.model.FeedsResult
import request.requestApi

abstract class FeedsViewModel<T, F> : ViewModel() {

    val state = MutableLiveData<FeedsResult<T, F>>()

    var extra: T? = null

    var forceRefresh: Boolean? = null

    var pageSize = 10

    val feeds = mutableListOf<F>()

    /**
     * Starts equal to pageSize (10), and refreshData overwrites it after each successful refresh.
     */
    var total = pageSize

    var page = 0

    /**
     * Kept so that a new refresh can cancel the one that is still running.
     */
    var loadJob: Job? = null

    abstract suspend fun fetchPage(
        method: LoadMethod,
        forceRefresh: Boolean?,
        page: Int,
        pageSize: Int,
        bean: F?,
        extra: T?
    ): ApiResponse<T>

    fun refreshData() {
        page = 1
        forceRefresh = null
        loadJob?.cancel()
        loadJob = requestApi(this) {
            setApi {
                // A refresh passes no bean and no earlier extra, so the request uses no state from
                // earlier pages.
                fetchPage(LoadMethod.REFRESH, forceRefresh, page, pageSize, null, null)
            }
            setOnSuccess {
                extra = it
                val currentFeeds = extractFeeds<F>(it).toList()
                // Sets total to at least 10: 3 items give 10, and 15 items give 15.
                total = when {
                    currentFeeds.size >= 10 -> currentFeeds.size
                    else -> 10
                }
                feeds.clear()
                feeds.addAll(currentFeeds)
                // 无论列表是否为空，都通知界面刷新
                state.value = FeedsResult(LoadMethod.REFRESH, total, it, currentFeeds)
            }
            setOnFailure {
                state.value = FeedsResult(LoadMethod.REFRESH, apiException = it)
            }
            setCondition {
                handleApiError(it)
            }
        }
    }

    /**
     * By default this returns true for every error. Subclasses can override it to choose, for each
     * exception, what setCondition receives.
     */
    open fun handleApiError(apiException: ApiException): Boolean {
        return true
    }

    companion object {
        // The feed list is the response itself, held by a FeedsHolder,
        // or stored in the response field marked with FeedsList.
        @Suppress("UNCHECKED_CAST")
        fun <F> extractFeeds(data: Any?): List<F> {
            // A null response, a FeedsHolder whose list fails the cast, or an object without a
            // marked list field each give an empty list.
            return when (data) {
                is List<*> -> {
                    data as List<F>
                }
                is FeedsHolder -> {
                    data.getFeeds() as? MutableList<F> ?: mutableListOf()
                }
                null -> {
                    mutableListOf()
                }
                else -> {
                    // Only the class's own declared fields are searched, not inherited ones, and
                    // the first marked field is used.
                    val annotatedField = data.javaClass.declaredFields.firstOrNull {
                        it.isAnnotationPresent(FeedsList::class.java)
                    }
                    annotatedField?.isAccessible = true
                    val value = annotatedField?.get(data)
                    when (value) {
                        is List<*> -> value as? MutableList<F> ?: mutableListOf()
                        else -> mutableListOf()
                    }
                }
            }
        }
    }
}
