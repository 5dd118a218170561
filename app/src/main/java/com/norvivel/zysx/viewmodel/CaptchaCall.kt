package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.CaptchaBean
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

/**
 * 图片验证码加载
 */
internal suspend fun captchaCall(): ResponseBean<CaptchaBean?> =
    ApiManager.instance.getApiService().requestCaptcha()
