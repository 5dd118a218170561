/*
 * Builds a success handler that publishes received statistics to the view model's LiveData;
 * setting value needs the main thread.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.CompositeStatisticsBean

fun compositeStatisticsSuccess(model: TransferViewModel): suspend (CompositeStatisticsBean) -> Unit = { bean ->
    model.compositeStatisticsLiveData.value = bean
}
