/*
 * Builds a deferred call that submits the given map to the API service as a GShop transfer.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

fun gShopTransferCall(map: Map<String, Any>): suspend () -> ResponseBean<Any?> = {
    ApiManager.instance.getApiService().submitGShopTransfer(map)
}
