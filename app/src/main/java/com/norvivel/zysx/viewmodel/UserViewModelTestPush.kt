/*
 * Request block that triggers the test push notice, with no success or error handler set.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.ApiRequestBuilder

internal val testPushRequestBlock: ApiRequestBuilder<Any>.() -> Unit = {
    setApiSafe { ApiManager.instance.apiService.sendTestPushNotice() }
}
