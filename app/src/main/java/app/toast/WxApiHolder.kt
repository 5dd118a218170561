package app.toast

import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * The shop SDK's one WeChat API object: created by the first caller that needs it, then reused.
 */
object WxApiHolder {
    var api: IWXAPI? = null

    // The name NavJsBridge reads it by.
    var holder: IWXAPI? by ::api
}
