/*
 * Loads the user's league through requestApiForViewModel and posts it to myLeagueLiveData. Only a
 * success handler is set, so only a successful response writes the LiveData.
 */
package com.norvivel.zysx.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvivel.zysx.bean.LeagueBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.requestApiForViewModel

class LeagueViewModel : ViewModel() {

    // 我的联盟 LiveData
    val myLeagueLiveData = MutableLiveData<LeagueBean>()
    @JvmName("myLeagueLiveData") fun getMyLeagueLiveData() = myLeagueLiveData // LeagueActivity's form

    /**
     * 获取我的联盟
     */
    fun getMyLeague() {
        requestApiForViewModel<LeagueBean>(this) {
            setApiSafe {
                ApiManager.instance.getApiService().getMyLeague()
            }
            setOnSuccess {
                myLeagueLiveData.value = it
            }
        }
    }
}
