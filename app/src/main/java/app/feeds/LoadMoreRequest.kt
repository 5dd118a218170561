/*
 * Builds the load-more request for a FeedsViewModel. It fetches with the model's current page
 * state plus the given bean, appends the new items to feeds and posts a LOAD_MORE result.
 */
package app.feeds

import com.shop.kt.bean.LoadMethod
import app.model.FeedsResult
import app.request.ApiRequestBuilder

class LoadMoreRequest<F: Any?>(
    private val viewModel: FeedsViewModel<Any?, Any?>,
    private val bean: F?
) : (ApiRequestBuilder<Any?>) -> Unit {

    override fun invoke(builder: ApiRequestBuilder<Any?>) {
        // Passes the bean given to this request and the extra saved from the last response.
        builder.setApi { viewModel.fetchPage(LoadMethod.LOAD_MORE, viewModel.forceRefresh, viewModel.page, viewModel.pageSize, bean, viewModel.extra) }
        builder.setOnSuccess { data ->
            viewModel.extra = data
            val currentFeeds = FeedsViewModel.extractFeeds<F>(data).toList()
            viewModel.feeds.addAll(currentFeeds)
            // total is reused unchanged from the last refresh.
            viewModel.state.value = FeedsResult(LoadMethod.LOAD_MORE, viewModel.total, data, currentFeeds)
        }
        builder.setOnFailure {
            viewModel.state.value = FeedsResult(LoadMethod.LOAD_MORE, apiException = it)
        }
        builder.setCondition {
            viewModel.handleApiError(it)
        }
    }
}
