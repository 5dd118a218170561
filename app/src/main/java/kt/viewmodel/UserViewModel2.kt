/*
 * Fetches account info through launchRequest, whose success and failure callbacks write the result
 * into myInfo for observers.
 */
package kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.ApiResult2
import app.model.MyInfo
import kotlinx.coroutines.Job
import kt.network.ApiProvider
import request.launchRequest

class UserViewModel2 : ViewModel() {

    @JvmField
    val myInfo: MutableLiveData<MyInfo> = MutableLiveData<MyInfo>()

    @JvmField
    val myInfoResult: MutableLiveData<ApiResult2<Any>> = MutableLiveData<ApiResult2<Any>>()

    fun getMyInfo(): Job = launchRequest<MyInfo> {
        api { ApiProvider.getApiService().getAccountInfo() }
        onSuccess { myInfo.setValue(it) }
        // On failure observers receive null, so they must accept a null MyInfo.
        onFailure { myInfo.setValue(null) }
    }
}
