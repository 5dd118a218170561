package com.zalvinix.bloom_ad_plugin.bloom.http;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.RequestBody;

/**
 * Every call takes the user token and device id, bound to the names Authorization and DeviceId,
 * and returns a Call wrapping GetScore.
 */
public interface HttpInterface {

    // 请求任务状态
    @GET("tasks/remaining?task_type=3")
    Call<GetScore<GetScoreState>> getTaskState(@Header("Authorization") String users_token, @Header("DeviceId") String device_id);


    // 提交短视频记录
    @POST("tasks/short-video-records")
    Call<GetScore<SuccessTask>> successTask(@Header("Authorization") String users_token, @Header("DeviceId") String device_id,
                                           @Body RequestBody body);

    // 按记录 id 获取积分
    @POST("tasks/short-video-records/{id}")
    Call<GetScore<GetScoreSuccess>> getScore(@Header("Authorization") String users_token, @Header("DeviceId") String device_id, @Path("id") String successid);

}
