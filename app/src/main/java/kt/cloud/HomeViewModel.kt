/*
 * Reacts to a freshly parsed REPORT config by re-rolling ReportSettings.isReportStore when the
 * version is new.
 */
package kt.cloud

import bean.ConfigBean
import bean.ReportConfigBean
import com.shop.kt.bean.CacheChannel
import app.toast.ReportSettings

class HomeViewModel : HomeUiState() {

    /**
     * 配置加载完成后
     * @param code
     * @param bean
     */
    override fun onConfigLoaded(code: String, bean: ConfigBean) {
        //动态参数绑定
        val cacheChannel = CacheChannel.REPORT
        if (code == cacheChannel.code) {
            val item: Any? = bean.paramValue?.get(0)
            val reportConfig = item as? ReportConfigBean
            if (reportConfig == null) {
                return
            }
            val cacheConfig = getFirstConfig(cacheChannel) as? ReportConfigBean

            // getFirstConfig still returns the previously cached config here; for example, random
            // 0.3 sets the flag true with probability 0.3.
            if (cacheConfig == null || reportConfig.version > cacheConfig.version) {
                ReportSettings.isReportStore = Math.random() < reportConfig.random
            }
        }
    }
}
