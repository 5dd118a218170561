/*
 * Publishes fetched price info to the view model's price LiveData.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.PriceInfoBean

internal suspend fun TransferViewModel.getPriceInfoSuccess(bean: PriceInfoBean) {
    priceInfoLiveData.value = bean
}
