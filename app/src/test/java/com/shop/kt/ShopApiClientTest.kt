/*
 * Tests the SDK's signed API client and the outcome rules of RequestLauncher. One test follows a
 * signed-in user's authorization request and checks its query, headers and token length. The
 * others go through run, which wires the builder's success, failure, toast and finally hooks into
 * an Outcome. run then idles until the finally hook has fired, so each assertion sees a finished
 * request.
 */
package com.shop.kt

import androidx.lifecycle.ViewModel
import app.model.GoodsDetail
import app.model.PageBean
import app.request.RequestLauncher
import app.request.ShopApi
import app.toast.DeviceIdHelper
import kt.error.ApiException
import kt.network.ApiProvider
import kt.viewmodel.GoodsAuthViewModel
import kt.viewmodel.ThreePartyAuthRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK's signed client and the request runner's outcome rules. */
@RunWith(RobolectricTestRunner::class)
class ShopApiClientTest {

    @Test
    fun aSignedInUsersRequestCarriesTheAppInfoAndReachesTheirAccount() {
        ShopSdkKit.start(userId = "10001", firstInstall = false)
        ShopSdkKit.portalLogin()
        val viewModel = GoodsAuthViewModel()

        // ThreePartyAuthRequest posts its result into viewModel.goodsAuth, which the wait below
        // polls.
        RequestLauncher.launchRequest(viewModel, ThreePartyAuthRequest("tb", viewModel))
        ShopSdkKit.idleUntil("authorization link") { viewModel.goodsAuth.value != null }

        assertTrue(viewModel.goodsAuth.value!!.url.startsWith("https://api.example/kt-sdk-mall/auth/page?code="))
        val seen = ShopSdkKit.requests("/kt-sdk-mall/conversionLink/threePartyAuthorization").single()
        assertEquals("api.example", seen.host)
        assertEquals("tb", seen.q("type"))
        assertEquals("YOUR_KT_APP_ID", seen.q("appId"))
        assertEquals("android", seen.q("osType"))
        assertEquals("1.0.0(1)", seen.q("appVersion"))
        assertEquals(DeviceIdHelper.generateDeviceId(), seen.header("deviceId"))
        assertEquals("YOUR_KT_APP_ID", seen.header("appId"))
        assertEquals("com.norvivel.zysx", seen.header("appName"))
        // RSA-1024 over "accountId=..&ts=..&channel=..", Base64: 128 bytes, 172 characters.
        assertEquals(172, seen.header("token")!!.length)
    }

    /**
     * Filled by the builder's callbacks; done is set only in setOnFinally, so it marks the end of
     * a request on success and on failure alike.
     */
    private class Outcome<T> {
        var data: T? = null
        var error: ApiException? = null
        var done = false
    }

    /**
     * call runs against ApiProvider.apiService, and a bare ViewModel serves as the request's
     * owner. toastIf, when given, decides per error whether the message is toasted; when absent,
     * the launcher's own toast rule applies.
     */
    private fun <T> run(
        toastIf: (suspend (ApiException) -> Boolean)? = null,
        call: suspend ShopApi.() -> app.model.ApiResponse<T>
    ): Outcome<T> {
        val outcome = Outcome<T>()
        RequestLauncher.launchRequest<T>(object : ViewModel() {}) { builder ->
            builder.api { ApiProvider.apiService.call() }
            builder.onSuccess { outcome.data = it }
            builder.onFailure { outcome.error = it }
            toastIf?.let { builder.showToastIf(it) }
            builder.setOnFinally { outcome.done = true }
        }
        ShopSdkKit.idleUntil("request") { outcome.done }
        return outcome
    }

    @Test
    fun anErrorCodeFailsTheRequestAndToastsItsMessageUnlessTheCallerSaysNo() {
        ShopSdkKit.start(firstInstall = false)

        // A signed-out account request fails with 4001, leaves data null and toasts the server
        // message.
        val signedOut = run { getAccountInfo() }
        assertEquals(4001, signedOut.error!!.errCode)
        assertNull(signedOut.data)
        assertEquals("请先登录", ShopSdkKit.lastToast())

        // A platform that needs authorization: 5004, which the search feed keeps quiet about.
        val quiet = run<PageBean<GoodsDetail>>(toastIf = { it.errCode != 5004 }) {
            searchGoodsSorted("recommend", null, null, null, null, "tb", null)
        }
        // The toast is still the one left by the 4001 case, which shows that 5004 produced no new
        // toast because toastIf returned false.
        assertEquals(5004, quiet.error!!.errCode)
        assertEquals("请先登录", ShopSdkKit.lastToast())

        // The jd search needs no authorization here; it succeeds, and every item comes back with
        // type jd.
        val ok = run<PageBean<GoodsDetail>> { searchGoodsSorted("recommend", null, null, null, null, "jd", null) }
        assertNull(ok.error)
        assertTrue(ok.data!!.list!!.all { it.type == "jd" })
    }

    @Test
    fun aNetworkFailureBecomesMinus1000WithTheNetworkErrorText() {
        ShopSdkKit.start(firstInstall = false)

        // A host under the reserved .invalid domain never resolves, so the request fails before
        // any response and is mapped to -1000 with the network error text, which is also toasted.
        val failed = run { postApiRequest("https://unreachable.invalid/dr-rev/dr/upload", app.model.ReportBean()) }

        assertEquals(-1000, failed.error!!.errCode)
        assertEquals("网络异常", failed.error!!.errMsg)
        assertEquals("网络异常", ShopSdkKit.lastToast())
    }
}
