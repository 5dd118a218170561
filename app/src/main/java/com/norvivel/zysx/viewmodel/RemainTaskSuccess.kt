/*
 * Publishes the received task bean, which may be null, to remainTaskLiveData.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.RemainTaskWrapperBean

suspend fun PointViewModel.remainTaskSuccess(bean: RemainTaskWrapperBean?) {
    remainTaskLiveData.value  = bean
}
