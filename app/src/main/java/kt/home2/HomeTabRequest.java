/*
 * Fetches pages of goods for a home feed by turning a home tab's filters, a tab type, a sort order
 * and a paging cursor into one searchGoods call. Callers set homeTab, tabType and sortBy before a
 * page loads, and fetchPage reads them each time it runs, so a change applies from the next page
 * on. The load method, page number, page size and item are not used.
 */
package kt.home2;

import com.shop.kt.bean.LoadMethod;
import com.shop.kt.bean.config.HomeTabBean;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import app.feeds.FeedsViewModel;
import kt.network.ApiProvider;

import app.model.GoodsDetailBean;
import app.model.PageBean;
import app.model.ApiResponse;

import app.request.ShopApi;


public final class HomeTabRequest extends FeedsViewModel<PageBean<GoodsDetailBean>, GoodsDetailBean>
{
    /**
     * Created once in the static block; the nested class declares no members.
     */
    public static final Companion Companion;
    /**
     * While this is null, every argument that searchGoods takes from the tab is null, but refresh,
     * the cursor, sortBy and tabType are still sent.
     */
    public HomeTabBean homeTab;
    public String tabType;
    /**
     * Stays null until a caller assigns it, and is passed on unchanged.
     */
    public String sortBy;
    
    static {
        Companion = new Companion();
    }
    
    /**
     * tabType starts as "recommend" and sortBy as null; both are sent with every page.
     */
    public HomeTabRequest() {
        this.tabType = "recommend";
    }
    
    /**
     * Paging goes only through the cursor of pageInfo; the first page has no pageInfo, so its
     * cursor is null.
     */
    @Override
    public Object fetchPage(final LoadMethod loadMethod, final Boolean refresh, final int page, final int pageSize, final GoodsDetailBean item, final PageBean<GoodsDetailBean> pageInfo, final Continuation<? super ApiResponse<PageBean<GoodsDetailBean>>> continuation) {
        final ShopApi apiService = ApiProvider.INSTANCE.getApiService();
        // homeTab is read again before each field, and each field has its own null check, so one
        // missing tab turns all ten tab values into null.
        final HomeTabBean tabForIds = this.homeTab;
        ArrayList<String> ids;
        if (tabForIds == null) {
            ids = null;
        }
        else {
            ids = tabForIds.getIds();
        }
        final HomeTabBean tabForTags = this.homeTab;
        ArrayList<String> activityTags;
        if (tabForTags == null) {
            activityTags = null;
        }
        else {
            activityTags = tabForTags.getActivityTags();
        }
        final HomeTabBean tabForType = this.homeTab;
        String type;
        if (tabForType == null) {
            type = null;
        }
        else {
            type = tabForType.getType();
        }
        final HomeTabBean tabForQueryType = this.homeTab;
        String queryType;
        if (tabForQueryType == null) {
            queryType = null;
        }
        else {
            queryType = tabForQueryType.getQueryType();
        }
        final HomeTabBean tabForChannel = this.homeTab;
        String channelId;
        if (tabForChannel == null) {
            channelId = null;
        }
        else {
            // channelId is the only tab value turned into a string; the others reach the API
            // unchanged.
            channelId = String.valueOf(tabForChannel.getChannelId());
        }
        // The three category levels are taken from the tab as they are and are passed on in order
        // cat1, cat2, cat3.
        final HomeTabBean tabForCat1 = this.homeTab;
        String cat1;
        if (tabForCat1 == null) {
            cat1 = null;
        }
        else {
            cat1 = tabForCat1.getCat1();
        }
        final HomeTabBean tabForCat2 = this.homeTab;
        String cat2;
        if (tabForCat2 == null) {
            cat2 = null;
        }
        else {
            cat2 = tabForCat2.getCat2();
        }
        final HomeTabBean tabForCat3 = this.homeTab;
        String cat3;
        if (tabForCat3 == null) {
            cat3 = null;
        }
        else {
            cat3 = tabForCat3.getCat3();
        }
        final HomeTabBean tabForParam = this.homeTab;
        String param;
        if (tabForParam == null) {
            param = null;
        }
        else {
            param = tabForParam.getParam();
        }
        final HomeTabBean tabForKeyword = this.homeTab;
        // The cursor is null when no pageInfo is given; searchGoods takes the continuation, so the
        // returned Object is either the result or Kotlin's suspension marker.
        return apiService.searchGoods(refresh, ids, activityTags, type, queryType, channelId, cat1, cat2, cat3, param, (tabForKeyword == null) ? null : tabForKeyword.getKeyword(), (pageInfo == null) ? null : pageInfo.getCursor(), this.sortBy, this.tabType, continuation);
    }
    
    /**
     * Has no members, so it adds no behavior to the class.
     */
    public static final class Companion
    {
    }
}
