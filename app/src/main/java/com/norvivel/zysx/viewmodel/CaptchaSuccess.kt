/*
 * Publishes the loaded captcha, which may be null, as ApiResult.Success on captchaLiveData.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.bean.CaptchaBean

/**
 * 成功回调
 */
internal fun UserViewModel.captchaSuccess(bean: CaptchaBean?) {
    captchaLiveData.value = ApiResult.Success(bean)
}
