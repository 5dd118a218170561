package com.norvivel.zysx.sdk

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.norvivel.zysx.bean.LocationBean

/**
 * One AMap location fix per start(), handed to onLocation (null when AMap reports an error). The client is made
 * on the first start (the activity has no context yet while its fields are built) and destroyed with the activity.
 */
class LocationSdk(
    private val activity: ComponentActivity,
    private val onLocation: (LocationBean?) -> Unit,
) : AMapLocationListener {

    private var client: AMapLocationClient? = null

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                client?.onDestroy()
                client = null
            }
        })
    }

    fun start() {
        val locationClient = client ?: AMapLocationClient(activity.applicationContext).also {
            it.setLocationOption(AMapLocationClientOption().apply { isOnceLocation = true })
            it.setLocationListener(this)
            client = it
        }
        locationClient.startLocation()
    }

    override fun onLocationChanged(location: AMapLocation?) {
        if (location == null || location.errorCode != AMapLocation.LOCATION_SUCCESS) {
            onLocation(null)
            return
        }
        onLocation(LocationBean(location.longitude, location.latitude, location.province ?: "", location.city ?: ""))
    }
}
