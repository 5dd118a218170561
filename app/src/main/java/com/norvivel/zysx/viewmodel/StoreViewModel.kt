/*
 * Holds the user's store for the UI and registers a new one. getMyStore loads the store through
 * requestApiForViewModel and posts it to myStoreLiveData. storeRegister packs its form fields into
 * a map and sends it the same way. It then suspends its caller until the success or error handler
 * resumes it with true or false.
 */
package com.norvivel.zysx.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvivel.zysx.bean.MyStoreWrapperBean
import com.norvivel.zysx.bean.StoreImageBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.requestApiForViewModel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class StoreViewModel() : ViewModel() {

    /**
     * Written only by getMyStore's success handler. The type allows null, so a null store from the
     * server can be posted.
     */
    val myStoreLiveData = MutableLiveData<MyStoreWrapperBean?>()

    /**
     * method: getMyStore
     * params: none
     * desc: Fetches the user's store information and updates LiveData
     */
    fun getMyStore() {
        requestApiForViewModel<MyStoreWrapperBean> {
            apply {
                setApiSafe {
                    ApiManager.instance.getApiService().getMyExShop()
                }
                setOnSuccess {
                    myStoreLiveData.value = it
                }
            }
        }
    }

    /**
     * method: storeRegister
     * params: All store registration details (name, contact, location, banner, images, etc.)
     * desc: Suspends until store registration API completes, returns success/failure status
     */
    suspend fun storeRegister(
        name: String?,
        contact: String?,
        openedAt: String?,
        closedAt: String?,
        location: String?,
        address: String?,
        longitude: String?,
        latitude: String?,
        introduction: String?,
        business: String?,
        cover: StoreImageBean?,
        license: String?,
        banner: StoreImageBean?,
        images: List<StoreImageBean?>?
    ) = suspendCancellableCoroutine<Boolean> { continuation ->
        val map = mapOf(
            "name" to name,
            "contact" to contact,
            "opened_at" to openedAt,
            "closed_at" to closedAt,
            "location" to location,
            "address" to address,
            "longitude" to longitude,
            "latitude" to latitude,
            "introduction" to introduction,
            "business" to business,
            "cover" to cover,
            "license" to license,
            "banner" to banner,
            "images" to images,
        )
        // The map built above is captured by the call lambda. Its keys are the server's snake_case
        // names, null arguments stay in as null values, and the image beans and the image list go
        // in as objects.
        requestApiForViewModel<Any> {
            apply {
                setApiSafe {
                    ApiManager.instance.getApiService().createExShop(map)
                }
                // Resumes with true for any successful response; its data is not read.
                setOnSuccess {
                    continuation.resume(true)
                }
                // An error ends the suspension with false instead of an exception.
                setOnError {
                    continuation.resume(false)
                }
            }
        }
    }
}
