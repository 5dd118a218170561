/*
 * Loads pages of the order feed filtered by a keyword. fetchPage asks the shared API service for
 * the order feed, passing the cursor from the previous page info and the current keyword.
 */
package kt.order.list;

import com.shop.kt.bean.LoadMethod;

import kotlin.coroutines.Continuation;

import app.feeds.FeedsViewModel;
import kt.network.ApiProvider;

import app.model.OrderBean;
import app.model.PageBean;
import app.model.ApiResponse;

import app.request.ShopApi;

public final class KeywordRequest extends FeedsViewModel<PageBean<OrderBean>, OrderBean>
{
    public String keyword;
    
    public KeywordRequest() {
        // Starts empty, so requests send an empty keyword until a caller sets one.
        this.keyword = "";
    }
    
    @Override
    public Object fetchPage(final LoadMethod loadMethod, final Boolean refresh, final int page, final int pageSize, final OrderBean item, final PageBean<OrderBean> pageInfo, final Continuation<? super ApiResponse<PageBean<OrderBean>>> continuation) {
        final ShopApi apiService = ApiProvider.INSTANCE.getApiService();
        // page, pageSize and item are not sent; with no page info yet, the cursor passed is null.
        return apiService.getOrderFeed((pageInfo == null) ? null : pageInfo.getCursor(), this.keyword, continuation);
    }
}
