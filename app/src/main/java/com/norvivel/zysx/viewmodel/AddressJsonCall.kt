/*
 * Fetches the user place string from the shared API service as a ResponseBean.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

internal suspend fun addressJsonCall(): ResponseBean<String?> =
    ApiManager.instance.getApiService().getUserPlace()
