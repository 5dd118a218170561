/*
 * Publishes a failed avatar update to updateAvatarLiveData as ApiResult.Error.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ApiException
import com.norvivel.zysx.bean.ApiResult

fun UserViewModel.onUpdateAvatarError(e: ApiException) {
    updateAvatarLiveData.value = ApiResult.Error(e)
}
