package kt.order.list;

import com.shop.kt.bean.LoadMethod2;

import kotlin.coroutines.Continuation;

import app.feeds.FeedsViewModel;
import kt.network.ApiProvider;

import app.model.OrderBean2;
import app.model.PageBean;

import app.request.ShopApi;

public final class KeywordRequest extends FeedsViewModel
{
    public String keyword;
    
    public KeywordRequest() {
        // Starts as "" rather than null, so getOrderFeed receives a string unless a caller assigns
        // null.
        this.keyword = "";
    }
    
    @Override
    public Object fetch(final LoadMethod2 loadMethod, final Boolean refresh, final int page, final int pageSize, final Object item, final Object pageInfo, final Continuation continuation) {
        final OrderBean2 orderBean2 = (OrderBean2)item;
        final PageBean pageBean = (PageBean)pageInfo;
        final ShopApi apiService = ApiProvider.Companion.getApiService();
        // The cursor is null when no pageInfo is given; keyword is read at call time.
        return apiService.getOrderFeed((pageBean == null) ? null : pageBean.getCursor(), this.keyword, continuation);
    }
}
