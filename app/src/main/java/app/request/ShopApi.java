/*
 * Declares the shop backend's HTTP endpoints as a Retrofit interface whose methods are Kotlin
 * suspend functions seen from Java: each takes a trailing Continuation, returns Object, and
 * resumes with the body decoded into an ApiResponse wrapper. Paths beginning with "/" resolve
 * against the base URL the Retrofit instance was built with, while the absolute URLs point at a
 * fixed CDN host and bypass that base. Retrofit leaves out @Query parameters whose value is null,
 * so callers can pass null for any filter they don't use.
 */
package app.request;

import com.shop.kt.bean.GoodsAuthBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import bean.ConfigBean;

import app.model.ApiResponse;
import app.model.GoodsDetailBean;
import app.model.IdentityInfo;
import app.model.Income;
import app.model.MyInfo;
import app.model.OrderBean;
import app.model.PageBean;
import app.model.RecentOrderBean;
import app.model.ReportBean;
import app.model.WalletWrapperBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Callers reach these methods through a Retrofit-created implementation, normally from Kotlin
 * where the Continuation argument is supplied implicitly.
 */
public interface ShopApi {

    /**
     * Sends a POST with no body; the only input is the "type" query parameter.
     */
    @POST("/kt-sdk-mall/conversionLink/threePartyAuthorization")
    Object authorizeThreePartyLink(@Query(value = "type") String type, Continuation<? super ApiResponse<GoodsAuthBean>> $completion);

    @GET("https://cdn.mall-sdk.example/kt-sdk-mall/common/config/client/getConfigs/V2")
    Object getClientConfigs(@QueryMap Map<String, String> headers, Continuation<? super ApiResponse<HashMap<String, ConfigBean>>> $completion);

        // 搜索
    @GET("https://cdn.mall-sdk.example/kt-sdk-mall/shopGoods/searchList")
    Object searchGoods(@Query(value = "up") Boolean up,@Query(value = "ids") ArrayList<String> ids,@Query(value = "activityTags")ArrayList<String> activityTags,@Query(value = "type")String type,@Query(value = "queryType")String queryType,@Query(value = "channelId")String channelId,@Query(value = "cat1")String cat1,@Query(value = "cat2") String cat2,@Query(value = "cat3") String cat3,@Query(value = "param")  String param, @Query(value = "keyword")  String keyword, @Query(value = "sortValue") String sortValue, @Query(value = "sortDesc") String sortDesc, @Query(value = "sortType") String sortType, Continuation<? super ApiResponse<PageBean<GoodsDetailBean>>> $completion);

        @POST
        Object postApiRequest(@Url String url, @Body ReportBean  report, Continuation<? super ApiResponse<Object>> $completion);

        // 商品详情
        @GET("https://cdn.mall-sdk.example/kt-sdk-mall/shopGoods/goodsDetail")
        Object getGoodsDetail(@Query(value = "shopGoodsId") String shopGoodsId,@Query(value = "type") String type, Continuation<? super ApiResponse<GoodsDetailBean>> $completion);


        /**
         * Takes no input, so which account's income comes back depends only on what the base
         * client attaches to every request.
         */
        @GET("/kt-sdk-mall/shoporder/getSimpleIncome")
        Object getSimpleIncome( Continuation<? super ApiResponse<Income>> $completion);

        @GET("/kt-sdk-mall/account/myInfo")
        Object getAccountInfo(Continuation<? super ApiResponse<MyInfo>> $completion);

        @GET("/kt-sdk-mall/shoporder/getRecentOrder")
        Object getRecentOrder( Continuation<? super ApiResponse<RecentOrderBean>> $completion);

        /**
         * Both filters are optional: a null sortValue or orderStatus is simply dropped from the
         * query string.
         */
        @GET("/kt-sdk-mall/shoporder/feed")
        Object getOrderFeed( @Query(value = "sortValue")String sortValue,  @Query(value = "orderStatus") String orderStatus, Continuation<? super ApiResponse<PageBean<OrderBean>>> $completion);


        /**
         * The Java parameter shopGoodsId goes out under the query name "id", so renaming the
         * parameter does not change the request.
         */
        @GET("/kt-sdk-mall/conversionLink/singlePromotionUrl")
        Object getSinglePromotionUrl(@Query(value = "id")String shopGoodsId,
                                     @Query(value = "shopType")String shopType,
                                     @Query(value = "linkType")String linkType,
                                     @Query(value = "type")String type, Continuation<? super ApiResponse<GoodsAuthBean>> $completion);



    // 提现 获取 提现账号信息
        @GET("/kt-sdk-mall/withdraw/selectWithdrawInfo")
        Object getWithdrawInfo(@Query(value = "payType")String payType, Continuation<? super ApiResponse<IdentityInfo>> $completion);

        // 提现
        @POST("/kt-sdk-mall/withdraw/withdraw")
        Object requestWithdraw(@Body Map<String,Object> params, Continuation<? super ApiResponse<String>> $completion);

        /**
         * Sends the account details as a JSON-style body map while payType travels separately in
         * the query string.
         */
        @POST("/kt-sdk-mall/withdraw/bindWithdrawInfo")
        Object bindWithdrawInfo(@Body Map<String, String> params, @Query(value = "payType") String payType, Continuation<? super ApiResponse<Object>> $completion);

        /**
         * pageSize is a primitive int and is therefore always sent, whereas a null up is left out
         * of the query.
         */
        @GET("/kt-sdk-mall/fund/feed")
        Object fetchFundFeed(@Query(value = "id") String id, @Query(value = "pageSize") int pageSize, @Query(value = "up") Boolean up, Continuation<? super ApiResponse<WalletWrapperBean>> $completion);

        /**
         * Hits the same searchList path as searchGoods, but relative to the base URL rather than
         * the CDN host, and with only a subset of its filters.
         */
        @GET("/kt-sdk-mall/shopGoods/searchList")
        Object searchGoodsSorted(@Query(value = "sortType") String sortType, @Query(value = "up") Boolean up, @Query(value = "sortValue") String sortValue, @Query(value = "sortDesc") String sortDesc, @Query(value = "keyword") String keyword,@Query(value = "type") String type, @Query(value = "channelId") String channelId, Continuation<? super ApiResponse<PageBean<GoodsDetailBean>>> $completion);

}
