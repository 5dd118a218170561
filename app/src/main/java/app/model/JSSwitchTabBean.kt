package app.model

/**
 * 页面切换tab时候使用的bean信息
 *
 * 默认值为 "detail"
 * */
data class JSSwitchTabBean(
    /**
     * 要切换到的tab
     * */
    val tabId: String = "detail"
)
