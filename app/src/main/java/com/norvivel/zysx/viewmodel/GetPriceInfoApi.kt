/*
 * Fetches price info through the shared API service, returning the response wrapper unchanged.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.PriceInfoBean
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

internal suspend fun getPriceInfoApi(): ResponseBean<PriceInfoBean> {
    return ApiManager.instance.apiService.getPriceInfo()
}
