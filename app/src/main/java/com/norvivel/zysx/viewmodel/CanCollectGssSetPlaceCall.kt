/*
 * Builds a deferred call that fetches the set-place GSS response from the API service when
 * invoked.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.CollectGssBean
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

fun canCollectGssSetPlaceCall(): suspend () -> ResponseBean<CollectGssBean> = {
    ApiManager.instance.getApiService().getSetPlaceGss()
}
