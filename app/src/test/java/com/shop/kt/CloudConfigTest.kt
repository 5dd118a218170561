/*
 * Tests how HomeViewModel gets cloud configs by channel code: the start-up fetch, the memory
 * cache, the disk cache that survives a restart, and the report draw that is kept until the config
 * version rises. Each test starts the SDK through ShopSdkKit and waits for the start-up configs.
 * It then drops the memory cache and resets the server log, so only its own requests are counted.
 */
package com.shop.kt

import app.model.HomeChannels
import app.toast.ReportSettings
import bean.ReportConfigBean
import com.shop.kt.bean.CacheChannel
import kt.cloud.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cloud configs loaded by code, kept in memory and (for some codes) in the `ketui` prefs. */
@RunWith(RobolectricTestRunner::class)
class CloudConfigTest {
    /**
     * Path of the config endpoint that every config request here is matched against.
     */
    private val configs = "/kt-sdk-mall/common/config/client/getConfigs/V2"

    @Test
    fun aConfigIsFetchedOnceThenServedFromMemory() {
        ShopSdkKit.start(firstInstall = false)
        ShopSdkKit.idleUntil("start-up configs") { ShopSdkKit.requests(configs).isNotEmpty() }
        // Dropping memory and resetting the log makes the next load go to the network and leaves
        // only that request to inspect.
        ShopSdkKit.dropMemoryCache()
        ShopSdkKit.server.reset()
        val viewModel = HomeViewModel()
        var calls = 0

        viewModel.loadConfig(CacheChannel.HOME_BANNER) { calls++ }
        ShopSdkKit.idleUntil("banner config") { calls == 1 }
        // The second load is answered from memory at once, with no idling, so calls is already 2
        // and just one request with paramCodes 500002 is logged.
        viewModel.loadConfig(CacheChannel.HOME_BANNER) { calls++ }

        assertEquals(2, calls)
        assertEquals("500002", ShopSdkKit.requests(configs).single().q("paramCodes"))
        val banner = viewModel.getFirstConfig(CacheChannel.HOME_BANNER) as app.model.FunctionItem
        assertEquals("b1", banner.dataId)
    }

    @Test
    fun diskCachedCodesAnswerAtOnceAfterARestartAndRefreshInTheBackground() {
        ShopSdkKit.start(firstInstall = false)
        ShopSdkKit.idleUntil("start-up configs") {
            HomeViewModel().getConfigList(CacheChannel.MAIN_CHANNELS) != null
        }
        ShopSdkKit.dropMemoryCache()
        ShopSdkKit.server.reset()
        val viewModel = HomeViewModel()
        var channels: List<*>? = null

        // No idling follows, so the callback has to run synchronously from the prefs for channels
        // to be set by the next line.
        viewModel.loadConfig(CacheChannel.MAIN_CHANNELS) { channels = it.getConfigList(CacheChannel.MAIN_CHANNELS) }

        // Answered from the prefs before any request came back.
        val home = channels!!.first() as HomeChannels
        assertEquals("home", home.id)
        assertEquals(5, home.list!!.size)
        assertEquals(2, channels!!.size)
        // The background refresh still goes out; the wait confirms a config request was sent after
        // the cached answer.
        ShopSdkKit.idleUntil("background refresh") { ShopSdkKit.requests(configs).isNotEmpty() }
        // A code without disk caching is gone after the restart.
        assertNull(viewModel.getConfigList(CacheChannel.HOME_FUNCTION_AREA))
    }

    @Test
    fun theReportDrawIsKeptUntilTheReportConfigVersionRises() {
        ShopSdkKit.start(firstInstall = false)
        ShopSdkKit.idleUntil("report config") {
            HomeViewModel().getFirstConfig(CacheChannel.REPORT) != null
        }
        val cached = HomeViewModel().getFirstConfig(CacheChannel.REPORT) as ReportConfigBean
        assertEquals(1, cached.version)

        // From now on a new draw always comes out false.
        val report = ShopSdkKit.server.config().getAsJsonObject("mall").getAsJsonObject("configs").getAsJsonObject("904100")
        report.getAsJsonArray("paramValue")[0].asJsonObject.addProperty("random", 0)
        // reload asks only for the REPORT code and idles until its callback has run.
        fun reload() {
            var done = false
            HomeViewModel().requestConfigs(listOf(CacheChannel.REPORT.code)) { done = true }
            ShopSdkKit.idleUntil("report config again") { done }
        }
        // The flag is set true first, so a kept draw (true) can be told apart from a fresh draw,
        // which now comes out false.
        ReportSettings.isReportStore = true
        reload()
        assertTrue(ReportSettings.isReportStore)
        // With the same version, the reload above kept the flag true; raising configVersion to 2
        // makes the reload draw again, and with random 0 the flag turns false.
        report.addProperty("configVersion", 2)
        reload()
        assertFalse(ReportSettings.isReportStore)
    }
}
