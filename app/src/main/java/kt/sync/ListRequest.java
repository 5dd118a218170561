/*
 * Loads pages of the wallet fund feed. fetchPage calls fetchFundFeed on the shared API service
 * with the given item's id as the cursor, the page size and the refresh flag, and returns the
 * coroutine result.
 */
package kt.sync;

import com.shop.kt.bean.LoadMethod;

import kotlin.coroutines.Continuation;

import app.feeds.FeedsViewModel;
import kt.network.ApiProvider;

import app.model.WalletFeedsBean;
import app.model.WalletWrapperBean;
import app.model.ApiResponse;

import app.request.ShopApi;

public final class ListRequest extends FeedsViewModel<WalletWrapperBean, WalletFeedsBean>
{
    @Override
    public Object fetchPage(final LoadMethod loadMethod, final Boolean refresh, final int page, final int pageSize, final WalletFeedsBean item, final WalletWrapperBean pageInfo, final Continuation<? super ApiResponse<WalletWrapperBean>> continuation) {
        final ShopApi apiService = ApiProvider.INSTANCE.getApiService();
        // With no item, the id passed is null; page and the previous page info are not sent.
        return apiService.fetchFundFeed((item == null) ? null : item.getId(), pageSize, refresh, continuation);
    }
}
