/*
 * Declares the backend calls as Retrofit suspend functions. Retrofit generates the implementation,
 * serializes each body through its configured converter and parses the reply into the declared
 * return type. Most calls return ResponseBean, an envelope around typed data, and for a suspend
 * function with a body type a non-2xx status throws HttpException instead of returning. Request
 * bodies are plain maps, so key names and value types are set by each caller and not checked at
 * compile time. Paths with a leading slash resolve from the root of the base URL's host, dropping
 * any path in the base URL, while the few absolute URLs ignore the base URL entirely.
 */
package com.norvivel.zysx.network

import com.norvivel.zysx.bean.ArticleBean
import com.norvivel.zysx.bean.BusinessQrCodeBean
import com.norvivel.zysx.bean.CaptchaBean
import com.norvivel.zysx.bean.CollectGssBean
import com.norvivel.zysx.bean.DailyLimitBean
import com.norvivel.zysx.bean.ExchangeRecordBean
import com.norvivel.zysx.bean.FansBean
import com.norvivel.zysx.bean.FlowBean
import com.norvivel.zysx.bean.GeoBean
import com.norvivel.zysx.bean.LeagueBean
import com.norvivel.zysx.bean.LoginBean
import com.norvivel.zysx.bean.MyStoreWrapperBean
import com.norvivel.zysx.bean.NormalQrCodeBean
import com.norvivel.zysx.bean.OrderBean
import com.norvivel.zysx.bean.PacketBean
import com.norvivel.zysx.bean.PacketRecordBean
import com.norvivel.zysx.bean.PayeeBean
import com.norvivel.zysx.bean.PlaceOrderBean
import com.norvivel.zysx.bean.RemainTaskWrapperBean
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.bean.ShortVideoBean
import com.norvivel.zysx.bean.StoreBean
import com.norvivel.zysx.bean.SystemNoticeBean
import com.norvivel.zysx.bean.TaskCompleteBean
import com.norvivel.zysx.bean.TaskRecordBean
import com.norvivel.zysx.bean.TodayTaskBean
import com.norvivel.zysx.bean.UpdateBean
import com.norvivel.zysx.bean.UploadImageBean
import com.norvivel.zysx.bean.WithdrawRecordBean

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

// Without it Kotlin gives the Map<String, Any?> bodies a wildcard type, which Retrofit refuses.
@JvmSuppressWildcards
interface ApiService {
    // =========================
    // 认证、首页/用户
    // =========================
    @POST("/api/password-login")
    suspend fun loginWithPassword(@Body body: Map<String, Any?>): ResponseBean<LoginBean>

    @GET("/api/me")
    suspend fun getUserInfo(): ResponseBean<com.norvivel.zysx.bean.UserInfoBean>

    @PATCH("/api/user/avatar")
    suspend fun updateAvatar(@Body body: Map<String, String?>): ResponseBean<Any>

    @PATCH("/api/user/nickname")
    suspend fun updateNickname(@Body body: Map<String, String>): ResponseBean<Any>

    @PATCH("/api/user/address")
    suspend fun updateAddress(@Body body: Map<String, String>): ResponseBean<Any>

    @GET("/api/assets")
    suspend fun getAssets(): ResponseBean<List<com.norvivel.zysx.bean.PointBean>>

    /**
     * The data is a bare String rather than a typed bean, so any structure inside it is left to
     * the caller.
     */
    @GET("/api/user/place")
    suspend fun getUserPlace(): ResponseBean<String>

    /**
     * An absolute URL in the annotation overrides the base URL, so this call and the other
     * full-URL calls reach that host whatever base URL the Retrofit instance was built with.
     */
    @POST("https://app.sample-host.example/gvtask/task/apply")
    suspend fun applyTask(@Body body: Map<String, String?>): ResponseBean<String>

    /**
     * Shares the path of applyTask, and only the HTTP method differs: this one sends no body and
     * reads the data back as a String.
     */
    @GET("https://app.sample-host.example/gvtask/task/apply")
    suspend fun getTaskApply(): ResponseBean<String>

    @GET("https://app.sample-host.example/gvtask/packet/today")
    suspend fun getTodayTask(): ResponseBean<TodayTaskBean>

    /**
     * Both paging values go into the query string exactly as given, for example page 2 and limit
     * 20 give page=2&limit=20. No defaults apply here, so callers choose the numbering of the
     * first page.
     */
    @GET("https://app.sample-host.example/gvtask/packet/receive")
    suspend fun getReceivedPacketFeeds(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): ResponseBean<List<com.norvivel.zysx.bean.TaskReceiveFeedsBean>>

    // =========================
    // 收益与分析
    // =========================
    @GET("/api/flows/v2")
    suspend fun getFlows(
        @Query("page") page: Int,
        @Query("coin_id") coinId: Int,
    ): ResponseBean<List<FlowBean>>

    @GET("/api/composite-stat")
    suspend fun getCompositeStatistics(): ResponseBean<com.norvivel.zysx.bean.CompositeStatisticsBean>

    @GET("/api/my-fans")
    suspend fun getMyFans(): ResponseBean<List<FansBean>>

    @GET("/api/my-league")
    suspend fun getMyLeague(): ResponseBean<LeagueBean>

    @GET("/api/custom-market/info")
    suspend fun getPriceInfo(): ResponseBean<com.norvivel.zysx.bean.PriceInfoBean>

    /**
     * Declared with Any? data, so nothing about the payload is typed, and whatever the converter
     * produces for it must be inspected at runtime.
     */
    @GET("/api/face/verification/pay")
    suspend fun getFaceVerificationPayStatus(): ResponseBean<Any?>

    // =========================
    // 系统通用
    // =========================
    @GET("/api/version")
    suspend fun getAppVersion(@Query("AppId") appId: String): ResponseBean<UpdateBean>

    @GET("/api/announcements")
    suspend fun getAnnouncements(): ResponseBean<List<SystemNoticeBean>>

    /**
     * Retrofit URL-encodes the path value by default, so an id containing a slash, such as a/b, is
     * sent as a%2Fb rather than adding a path segment.
     */
    @GET("/api/announcements/{id}")
    suspend fun getAnnouncementDetail(
        @Path("id") id: String,
    ): ResponseBean<com.norvivel.zysx.bean.SystemNoticeDetailBean>

    /**
     * Each part carries its own name, file name and content type, so callers build them, typically
     * with MultipartBody.Part.createFormData. The list is sent in order as one multipart body.
     */
    @Multipart
    @POST("/api/upload/info")
    suspend fun uploadImage(
        @Part parts: List<MultipartBody.Part>,
    ): ResponseBean<UploadImageBean>

    @GET
    suspend fun fetchUrl(@Url url: String): Response<ResponseBody>

    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    // =========================
    // 身份认证与风控
    // =========================
    @POST("/api/captcha")
    suspend fun requestCaptcha(): ResponseBean<CaptchaBean>

    @POST("/api/sms")
    suspend fun sendSms(@Body body: Map<String, Any?>): ResponseBean<Any?>

    @POST("/api/register")
    suspend fun register(@Body body: Map<String, String?>): ResponseBean<Any?>

    @PATCH("/api/forget-password")
    suspend fun resetPassword(@Body body: Map<String, Any?>): ResponseBean<Any?>

    @PATCH("/api/user/login-password")
    suspend fun updateLoginPassword(@Body body: Map<String, String?>): ResponseBean<Any?>

    @PATCH("/api/user/trade-password")
    suspend fun updateTradePassword(@Body body: Map<String, String>): ResponseBean<Any?>

    /**
     * Retrofit omits a query parameter whose value is null, so place = null requests the path with
     * no key parameter at all rather than key=null.
     */
    @GET("/api/collection-orders/scan-place-gss")
    suspend fun scanPlaceGss(@Query("key") place: String?): ResponseBean<CollectGssBean>

    @GET("/api/collection-orders/set-place-gss")
    suspend fun getSetPlaceGss(): ResponseBean<CollectGssBean>

    @POST("/api/face/assists")
    suspend fun submitFaceAssists(@Body body: Map<String, String?>): ResponseBean<Any?>

    @POST("/api/face/v3/recognition")
    suspend fun faceRecognition(@Body body: Map<String, String>): ResponseBean<Any?>

    // =========================
    // 卡券/兑换商城
    // =========================
    @GET("/api/packets")
    suspend fun getPackets(): ResponseBean<List<PacketBean>>

    /**
     * Body values are nullable Ints, so an id can be put in the map as null. How that null is
     * written depends on the converter's null handling.
     */
    @POST("/api/packet-orders")
    suspend fun createPacketOrder(@Body body: Map<String, Int?>): ResponseBean<Any?>

    @GET("/api/packet-orders")
    suspend fun getPacketRecords(
        @Query("packet_id") packetId: Int,
        @Query("page") page: Int,
    ): ResponseBean<List<PacketRecordBean>>

    @POST("/api/packet-orders/check")
    suspend fun checkPacketOrder(@Body body: Map<String, Int?>): ResponseBean<Any?>

    // =========================
    // 探店任务
    // =========================
    @GET("/api/daily-limit")
    suspend fun getDailyLimit(@Query("type") type: String): ResponseBean<DailyLimitBean>

    @GET("/api/tasks/all-remaining")
    suspend fun getAllRemainingTasks(): ResponseBean<RemainTaskWrapperBean>

    @GET("/api/experience-shops/{id}")
    suspend fun getExperienceShop(@Path("id") id: String): ResponseBean<StoreBean>

    @GET("/api/tasks/records")
    suspend fun getTaskRecords(
        @Query("task_type") taskType: String,
        @Query("page") page: Int,
    ): ResponseBean<List<TaskRecordBean>>

    /**
     * A null name or radius drops that parameter from the query, while longitude and latitude are
     * always sent. For example, page 1, size 10, no name and no radius give only page, size,
     * longitude and latitude. Coordinates travel as strings, so their formatting and precision are
     * whatever the caller produced.
     */
    @GET("/api/experience-shops")
    suspend fun getExperienceShops(
        @Query("name") name: String?,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("longitude") longitude: String,
        @Query("latitude") latitude: String,
        @Query("radius") radius: String?,
    ): ResponseBean<List<StoreBean>>

    @POST("/api/tasks/ad-video-records")
    suspend fun submitAdVideoRecord(@Body body: Map<String, Any?>): ResponseBean<Any?>

    /**
     * Posts with no body, so the record is identified only by the id path segment, which is
     * URL-encoded like other path values.
     */
    @POST("/api/tasks/ad-video-records/{id}")
    suspend fun confirmAdVideoRecord(
        @Path("id") id: String,
    ): ResponseBean<Any?>

    /**
     * The data type is nullable, so a successful envelope may still carry no ShortVideoBean, and
     * callers must handle null.
     */
    @POST("/api/tasks/short-video-records")
    suspend fun submitShortVideoRecord(
        @Body body: Map<String, Any?>,
    ): ResponseBean<ShortVideoBean?>

    @POST("/api/tasks/short-video-records/{id}")
    suspend fun confirmShortVideoRecord(
        @Path("id") id: String,
    ): ResponseBean<Any?>

    @POST("/api/tasks/short-article-records")
    suspend fun submitShortArticleRecord(@Body body: Map<String, Any?>): ResponseBean<ArticleBean?>

    @POST("/api/tasks/short-article-records/{id}")
    suspend fun confirmShortArticleRecord(
        @Path("id") id: String,
    ): ResponseBean<Any?>

    @POST("/api/tasks/short-story-records")
    suspend fun submitShortStoryRecord(
        @Body body: Map<String, Any?>,
    ): ResponseBean<ArticleBean?>

    @POST("/api/tasks/short-story-records/{id}")
    suspend fun confirmShortStoryRecord(
        @Path("id") id: String,
    ): ResponseBean<Any?>

    @GET("/api/my-ex-shop")
    suspend fun getMyExShop(): ResponseBean<MyStoreWrapperBean>

    @POST("/api/ex-shop")
    suspend fun createExShop(@Body body: Map<String, Any?>): ResponseBean<Any?>

    /**
     * As with scanPlaceGss, a null key leaves the key parameter out of the request.
     */
    @GET("/api/business/qrcode")
    suspend fun getBusinessQrCode(@Query("key") key: String?): ResponseBean<BusinessQrCodeBean>

    /**
     * Unlike the other calls, the reply is parsed straight into GeoBean with no ResponseBean
     * envelope. The request goes to the root path of the base URL used by the Retrofit instance
     * that builds this service, with the address as the only query parameter.
     */
    @GET("/")
    suspend fun geocodeAddress(@Query("address") address: String): GeoBean

    /**
     * Another absolute-URL call, sent to that host regardless of the base URL. Its body allows
     * null string values.
     */
    @POST("https://app.sample-host.example/gvtask/task/complete")
    suspend fun completeTask(@Body body: Map<String, String?>): ResponseBean<TaskCompleteBean>

    // =========================
    // 提现与钱包
    // =========================
    @GET("/api/assets/withdraws")
    suspend fun getWithdraws(@Query("page") page: Int): ResponseBean<List<WithdrawRecordBean>>

    @POST("/api/assets/withdraw")
    suspend fun submitWithdraw(@Body body: Map<String, Any?>): ResponseBean<Any?>

    @GET("/api/assets/mall-transfers")
    suspend fun getMallTransfers(@Query("page") page: Int): ResponseBean<List<WithdrawRecordBean>>

    @POST("/api/assets/mall-transfer")
    suspend fun submitMallTransfer(@Body body: Map<String, Any?>): ResponseBean<Any?>

    @POST("/api/assets/mall-transfer-check")
    suspend fun checkMallTransfer(@Body body: Map<String, Any?>): ResponseBean<Any?>

    @GET("/api/assets/g-shop-transfers")
    suspend fun getGShopTransfers(@Query("page") page: Int): ResponseBean<List<WithdrawRecordBean>>

    @POST("/api/assets/g-shop-transfer")
    suspend fun submitGShopTransfer(@Body body: Map<String, Any?>): ResponseBean<Any?>

    @POST("/api/assets/g-shop-transfer-check")
    suspend fun checkGShopTransfer(@Body body: Map<String, Any?>): ResponseBean<Any?>

    @POST("/api/gs-to-gss")
    suspend fun convertGsToGss(@Body body: Map<String, Any?>): ResponseBean<Any?>

    /**
     * The body holds a Boolean value, unlike the string maps of the other user PATCH calls.
     */
    @PATCH("/api/user/allow-voice-notice")
    suspend fun updateAllowVoiceNotice(@Body body: Map<String, Boolean>): ResponseBean<Any?>

    @PATCH("/api/user/allow-notice")
    suspend fun updateAllowNotice(@Body body: Map<String, Boolean>): ResponseBean<Any?>

    @POST("/api/business/apply")
    suspend fun applyBusiness(@Body body: Map<String, String>): ResponseBean<Any?>

    @POST("/api/business/pay")
    suspend fun payBusiness(@Body body: Map<String, String?>): ResponseBean<Any?>

    @POST("/api/business/withdraw")
    suspend fun withdrawBusiness(@Body body: Map<String, Any?>): ResponseBean<Any?>

    @POST("/api/collection-orders/place")
    suspend fun placeCollectionOrder(@Body body: Map<String, Any?>): ResponseBean<PlaceOrderBean>

    /**
     * Unlike the QR code lookups, key is non-null here, so the key parameter is always present.
     */
    @GET("/api/collection-orders/payee")
    suspend fun getPayee(@Query("key") key: String): ResponseBean<PayeeBean>

    @POST("/api/collection-orders/pay")
    suspend fun payCollectionOrder(@Body body: Map<String, Any?>): ResponseBean<Any?>

    @POST("/api/collection-orders/pay-check")
    suspend fun checkCollectionPay(@Body body: Map<String, Any?>): ResponseBean<Any?>

    /**
     * coinId is the only nullable query here: passing null leaves coin_id out. For example, a type
     * with page 1, size 20 and no coin sends just type, page and size.
     */
    @GET("/api/collection-orders")
    suspend fun getCollectionOrders(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("coin_id") coinId: Int?,
    ): ResponseBean<List<OrderBean>>

    @GET("/api/collection-orders/config")
    suspend fun getCollectionConfig(): ResponseBean<NormalQrCodeBean>

    @POST("/api/user/bind-push-id")
    suspend fun bindPushId(@Body body: Map<String, String>): ResponseBean<Any?>

    @POST("/api/user/test-push-notice")
    suspend fun sendTestPushNotice(): ResponseBean<Any?>

    @GET("/api/exchanges")
    suspend fun getExchanges(
        @Query("page") page: Int,
        @Query("coin_id") coinId: Int,
    ): ResponseBean<List<ExchangeRecordBean>>

    @POST("/api/exchanges")
    suspend fun createExchange(@Body body: Map<String, Any?>): ResponseBean<Any?>

    @PATCH("/api/v-level")
    suspend fun updateVLevel(@Body body: Map<String, Int>): ResponseBean<Any?>

}
