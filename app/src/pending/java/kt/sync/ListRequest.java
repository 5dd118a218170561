package kt.sync;

import com.shop.kt.bean.LoadMethod2;

import kotlin.coroutines.Continuation;

import app.feeds.FeedsViewModel;
import kt.network.ApiProvider;

import app.model.WalletFeed;
import app.model.WalletWrapper;

import app.request.ShopApi;

public final class ListRequest extends FeedsViewModel
{
    @Override
    public Object fetch(final LoadMethod2 loadMethod, final Boolean refresh, final int page, final int pageSize, final Object item, final Object pageInfo, final Continuation continuation) {
        final WalletFeed walletFeed = (WalletFeed)item;
        final WalletWrapper walletWrapper = (WalletWrapper)pageInfo;
        final ShopApi apiService = ApiProvider.Companion.getApiService();
        // Pages by the id of item, null when there is none, together with pageSize and refresh;
        // the result may be a suspension marker.
        return apiService.fetchFundFeed((walletFeed == null) ? null : walletFeed.getId(), pageSize, refresh, continuation);
    }
}
