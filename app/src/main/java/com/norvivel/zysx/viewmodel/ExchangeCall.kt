/*
 * Builds a deferred call that sends the given map to the API service's createExchange endpoint.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

fun exchangeCall(map: Map<String, Any>): suspend () -> ResponseBean<Any?> = {
    ApiManager.instance.getApiService().createExchange(map)
}
