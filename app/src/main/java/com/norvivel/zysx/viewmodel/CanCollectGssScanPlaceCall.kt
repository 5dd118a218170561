package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.CollectGssBean
import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

/**
 * Asks whether the payee of this collection key may receive coin 6; the service is fetched only
 * when the returned lambda runs.
 */
fun canCollectGssScanPlaceCall(key: String): suspend () -> ResponseBean<CollectGssBean> = {
    ApiManager.instance.getApiService().scanPlaceGss(key)
}
