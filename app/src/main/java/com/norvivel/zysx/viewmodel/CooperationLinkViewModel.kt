/*
 * Checks whether a numbered link host answers its state request, bridging a coroutine launched in
 * viewModelScope into a suspending call that returns true or false.
 */
package com.norvivel.zysx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvivel.zysx.network.ApiManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CooperationLinkViewModel: ViewModel() {
        // The link counts as available only when its state endpoint answers with HTTP 200.
        suspend fun getState(index:Int) = suspendCancellableCoroutine<Boolean> {
            viewModelScope.launch {
                val url = String.format("https://m%s.sample-host.example/", index) + "state"
                try {
                    val response = ApiManager.getApiService().fetchUrl(url)
                    it.resume(response.code() == 200)
                } catch (e: Exception) {
                    // Any failure reports false rather than reaching the caller.
                    it.resume(false)
                }
            }
        }
}
