/*
 * Builds a deferred call that fetches composite statistics from the API service; no request is
 * sent until the returned function runs.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.CompositeStatisticsBean
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

fun compositeStatisticsCall(): suspend () -> ResponseBean<CompositeStatisticsBean> = {
    ApiManager.instance.getApiService().getCompositeStatistics()
}
