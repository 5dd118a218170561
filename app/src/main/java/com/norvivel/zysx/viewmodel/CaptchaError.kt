/*
 * Publishes a failed captcha load as ApiResult.Error on captchaLiveData.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiException
import com.norvivel.zysx.bean.ApiResult

internal fun UserViewModel.captchaError(e: ApiException) {
    captchaLiveData.value = ApiResult.Error(e)
}
