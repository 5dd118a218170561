package app.request;

import com.shop.kt.bean.GoodsAuthBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import bean.ConfigBean;

import app.model.ApiResponse;
import app.model.GoodsDetail;
import app.model.IdentityInfo;
import app.model.Income;
import app.model.MyInfo;
import app.model.OrderBean2;
import app.model.PageBean;
import app.model.RecentOrderBean;
import app.model.ReportBean;
import app.model.WalletWrapper;

import kotlin.coroutines.Continuation;

import va.a_2;
import va.f_2;
import va.o_2;
import va.t_2;
import va.u_2;
import va.y_2;

/**
 * Each method is the Java form of a Kotlin suspend function. The trailing Continuation receives
 * the result, and the Object returned is either that result or the coroutine suspension marker.
 * Some endpoints name a full URL, others only a path.
 */
public interface ShopApi {

    @o_2("/kt-sdk-mall/conversionLink/threePartyAuthorization")
    Object authorizeThreePartyLink(@t_2(value = "type") String type, Continuation<? super ApiResponse<GoodsAuthBean>> $completion);

    @f_2("https://cdn.mall-sdk.example/kt-sdk-mall/common/config/client/getConfigs/V2")
    Object getClientConfigs(@u_2 Map<String, String> headers, Continuation<? super ApiResponse<HashMap<String, ConfigBean>>> $completion);

        // 搜索
    @f_2("https://cdn.mall-sdk.example/kt-sdk-mall/shopGoods/searchList")
    Object searchGoods(@t_2(value = "up") Boolean up,@t_2(value = "ids") ArrayList<String> ids,@t_2(value = "activityTags")ArrayList<String> activityTags,@t_2(value = "type")String type,@t_2(value = "queryType")String queryType,@t_2(value = "channelId")String channelId,@t_2(value = "cat1")String cat1,@t_2(value = "cat2") String cat2,@t_2(value = "cat3") String cat3,@t_2(value = "param")  String param, @t_2(value = "keyword")  String keyword, @t_2(value = "sortValue") String sortValue, @t_2(value = "sortDesc") String sortDesc, @t_2(value = "sortType") String sortType, Continuation<? super ApiResponse<PageBean<GoodsDetail>>> $completion);

        /**
         * The annotation carries no path; the target comes from the url argument.
         */
        @o_2
        Object postApiRequest(@y_2 String url, @a_2 ReportBean  report, Continuation<? super ApiResponse<Object>> $completion);

        // 商品详情
        @f_2("https://cdn.mall-sdk.example/kt-sdk-mall/shopGoods/goodsDetail")
        Object getGoodsDetail(@t_2(value = "shopGoodsId") String shopGoodsId,@t_2(value = "type") String type, Continuation<? super ApiResponse<GoodsDetail>> $completion);


        @f_2("/kt-sdk-mall/shoporder/getSimpleIncome")
        Object getSimpleIncome( Continuation<? super ApiResponse<Income>> $completion);

        @f_2("/kt-sdk-mall/account/myInfo")
        Object getAccountInfo(Continuation<? super ApiResponse<MyInfo>> $completion);

        @f_2("/kt-sdk-mall/shoporder/getRecentOrder")
        Object getRecentOrder( Continuation<? super ApiResponse<RecentOrderBean>> $completion);

        /**
         * The sortType argument is sent under the name sortValue.
         */
        @f_2("/kt-sdk-mall/shoporder/feed")
        Object getOrderFeed( @t_2(value = "sortValue")String sortType,  @t_2(value = "orderStatus") String orderStatus, Continuation<? super ApiResponse<PageBean<OrderBean2>>> $completion);


        /**
         * shopGoodsId is sent under the name id.
         */
        @f_2("/kt-sdk-mall/conversionLink/singlePromotionUrl")
        Object getSinglePromotionUrl(@t_2(value = "id")String shopGoodsId,
                                     @t_2(value = "shopType")String shopType,
                                     @t_2(value = "linkType")String linkType,
                                     @t_2(value = "type")String type, Continuation<? super ApiResponse<GoodsAuthBean>> $completion);



    // 提现 获取 提现账号信息
        @f_2("/kt-sdk-mall/withdraw/selectWithdrawInfo")
        Object getWithdrawInfo(@t_2(value = "payType")String payType, Continuation<? super ApiResponse<IdentityInfo>> $completion);

        // 提现
        @o_2("/kt-sdk-mall/withdraw/withdraw")
        Object requestWithdraw(@a_2 Map<String,Object> params, Continuation<? super ApiResponse<String>> $completion);

        /**
         * payType is passed as its own named parameter beside the params map.
         */
        @o_2("/kt-sdk-mall/withdraw/bindWithdrawInfo")
        Object bindWithdrawInfo(@a_2 Map<String, String> params, @t_2(value = "payType") String payType, Continuation<? super ApiResponse<Object>> $completion);

        /**
         * taskId is sent under the name id. pageSize is a primitive, so it is always present.
         */
        @f_2("/kt-sdk-mall/fund/feed")
        Object fetchFundFeed(@t_2(value = "id") String taskId, @t_2(value = "pageSize") int pageSize, @t_2(value = "up") Boolean up, Continuation<? super ApiResponse<WalletWrapper>> $completion);

        /**
         * Same searchList path as searchGoods, but given without a host and with fewer filters.
         * searchType is sent under the name sortType.
         */
        @f_2("/kt-sdk-mall/shopGoods/searchList")
        Object searchGoodsSorted(@t_2(value = "sortType") String searchType, @t_2(value = "up") Boolean up, @t_2(value = "sortValue") String sortValue, @t_2(value = "sortDesc") String sortDesc, @t_2(value = "keyword") String keyword,@t_2(value = "type") String type, @t_2(value = "channelId") String channelId, Continuation<? super ApiResponse<PageBean<GoodsDetail>>> $completion);

}
