package com.zalvinix.bloom_ad_plugin.bloom.http;

import o.b_2;
import o.y.a_2;
import o.y.e_2;
import o.y.h_2;
import o.y.l_2;
import o.y.p_2;

import okhttp3.RequestBody;

/**
 * Every call takes the user token and device id, bound to the names Authorization and DeviceId,
 * and returns a b_2 wrapping GetScore.
 */
public interface HttpInterface {

    // 请求任务状态
    @e_2("tasks/remaining?task_type=3")
    b_2<GetScore<GetScoreState>> getTaskState(@h_2("Authorization") String users_token, @h_2("DeviceId") String device_id);


    // 提交短视频记录
    @l_2("tasks/short-video-records")
    b_2<GetScore<SuccessTask>> successTask(@h_2("Authorization") String users_token, @h_2("DeviceId") String device_id,
                                           @a_2 RequestBody body);

    // 按记录 id 获取积分
    @l_2("tasks/short-video-records/{id}")
    b_2<GetScore<GetScoreSuccess>> getScore(@h_2("Authorization") String users_token, @h_2("DeviceId") String device_id, @p_2("id") String successid);

}
