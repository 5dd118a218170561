/*
 * Turns two callback-based requestApi calls into suspend functions that resume with true when the
 * success callback runs and false when the error callback runs.
 */
package com.norvivel.zysx.viewmodel

import androidx.lifecycle.ViewModel
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.requestApi
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AuthViewModel: ViewModel() {
    suspend fun auth(realName:String,idCard:String)= suspendCancellableCoroutine<Boolean> { continuation ->
        val map = mapOf("real_name" to realName,
            "id_card" to idCard
        )
        requestApi<Any> {
            setApiSafe {
                ApiManager.getApiService().faceRecognition(map)
            }
            // The response body is ignored; only which callback fires decides the Boolean.
            setOnSuccess {
                continuation.resume(true)
            }

            setOnError {
                continuation.resume(false)
            }
        }
    }

    suspend fun suspendPay1Gs() = suspendCancellableCoroutine<Boolean> { continuation ->
        requestApi<Any> {
            setApiSafe{
                // Takes no input; the result reflects only whether this status request succeeded.
                ApiManager.getApiService().getFaceVerificationPayStatus()
            }
            setOnSuccess {
                continuation.resume(true)
            }
            setOnError {
                continuation.resume(false)
            }
        }
    }
}
