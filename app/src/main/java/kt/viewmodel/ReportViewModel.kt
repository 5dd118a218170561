/*
 * Builds analytics events and uploads them: report wraps one event with a timestamp and user id
 * into a ReportBean carrying channel, app and SDK versions, device id and OS level, then posts it.
 * reportText sends text events only when store reporting is enabled.
 */
package kt.viewmodel

import android.os.Build
import androidx.lifecycle.ViewModel
import com.shop.kt.KtSdk
import kt.config.SdkConfig
import kt.network.ApiProvider
import app.model.ReportBean
import app.model.ReportData
import request.requestApi
import app.toast.DeviceIdHelper
import app.toast.ReportSettings

class ReportViewModel : ViewModel() {
    fun report(eventCode: Int, params: Map<String, Any>) {
        val data = mutableListOf<ReportData>()
        val time = System.currentTimeMillis()
        data.add(
            ReportData(
                eventCode,
                params,
                time,
                KtSdk.instance.userId ?: ""
            )
        )
        val packageName = KtSdk.instance.context.packageName;
        // The host app's version is read from its own package info, separate from the SDK's
        // versionName.
        val versionName = KtSdk.instance.context.packageManager.getPackageInfo(packageName, 0).versionName;
        val bean = ReportBean(
            SdkConfig.channelId, versionName, KtSdk.instance.versionName
            , data, DeviceIdHelper.generateDeviceId(), "android",
            Build.VERSION.SDK_INT.toString()
        )
        requestApi {
            api = { ApiProvider.apiService.postApiRequest("https://api.example/dr-rev/dr/upload", bean) }
            handleError = { false }
        }
    }

    fun reportText(txt: String, ext: String = "") {
        if (ReportSettings.isReportStore) {
            var params = mutableMapOf<String, Any>()
            params.put("data", txt)
            // An empty ext is left out of params rather than sent as an empty value.
            if (ext.length > 0) {
                params.put("ext", ext)
            }
            report(20002, params)
        }
    }
}
