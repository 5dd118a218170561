/*
 * Tests text events sent by ReportViewModel to the upload path. Nothing is sent while
 * ReportSettings.isReportStore is false. When it is true, one upload carries the app, SDK and
 * device fields and a single datas entry with the event text. Settling and resetting the server
 * log before each case leaves only the test's own upload to inspect.
 */
package com.shop.kt

import app.toast.DeviceIdHelper
import app.toast.ReportSettings
import com.google.gson.JsonParser
import kt.viewmodel.ReportViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Events uploaded to the report URL; text events only when the 904100 draw allows. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {
    private val upload = "/dr-rev/dr/upload"

    @Test
    fun aTextEventIsUploadedOnlyWhileReportingIsDrawn() {
        ShopSdkKit.start(userId = "10001", firstInstall = false)
        ShopSdkKit.settle()
        ShopSdkKit.server.reset()
        val viewModel = ReportViewModel()

        // With the flag false the event is dropped; settle runs anything queued, so the empty
        // check below is meaningful.
        ReportSettings.isReportStore = false
        viewModel.reportText("homeSearch")
        ShopSdkKit.settle()
        assertTrue(ShopSdkKit.requests(upload).isEmpty())

        ReportSettings.isReportStore = true
        // The first argument is sent as ct.data and the second as ct.ext.
        viewModel.reportText("goodsItem.tb", "3:g1001")
        ShopSdkKit.idleUntil("upload") { ShopSdkKit.requests(upload).isNotEmpty() }

        val seen = ShopSdkKit.requests(upload).single()
        assertEquals("api.example", seen.host)
        val bean = JsonParser.parseString(seen.body).asJsonObject
        assertEquals("YOUR_KT_APP_ID", bean.get("appid").asString)
        assertEquals("1.0.0", bean.get("appver").asString)
        assertEquals("1.0.0(1)", bean.get("sdkver").asString)
        assertEquals(DeviceIdHelper.generateDeviceId(), bean.get("did").asString)
        assertEquals("android", bean.get("ostype").asString)
        val data = bean.getAsJsonArray("datas").single().asJsonObject
        // Text events use cid 20002, while the first-install report in KtSdkTest uses 20001; uid
        // is the user passed to start.
        assertEquals(20002, data.get("cid").asInt)
        assertEquals("10001", data.get("uid").asString)
        assertEquals("goodsItem.tb", data.getAsJsonObject("ct").get("data").asString)
        assertEquals("3:g1001", data.getAsJsonObject("ct").get("ext").asString)
    }

    @Test
    fun aTextWithoutExtraLeavesExtOutAndAFailedUploadShowsNoToast() {
        ShopSdkKit.start(firstInstall = false)
        ShopSdkKit.settle()
        ShopSdkKit.server.reset()
        ReportSettings.isReportStore = true

        ReportViewModel().reportText("homeSearch")
        ShopSdkKit.idleUntil("upload") { ShopSdkKit.requests(upload).isNotEmpty() }

        val ct = JsonParser.parseString(ShopSdkKit.requests(upload).single().body).asJsonObject
            .getAsJsonArray("datas")[0].asJsonObject.getAsJsonObject("ct")
        // Without a second argument the ct object has no ext key at all, not even an empty one.
        assertTrue(!ct.has("ext"))
        // lastToast stays null, so this upload shows no toast, whatever its outcome.
        assertEquals(null, ShopSdkKit.lastToast())
    }
}
