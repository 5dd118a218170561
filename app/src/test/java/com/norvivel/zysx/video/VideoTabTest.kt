package com.norvivel.zysx.video

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.mob.adsdk.DrawVideoFragment
import com.norvivel.zysx.MainTabs
import com.norvivel.zysx.MainTabs.advance
import com.norvivel.zysx.MainTabs.count
import com.norvivel.zysx.MainTabs.server
import com.norvivel.zysx.MainTabs.waitFor
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.ui.video.VideoFragment
import com.norvivel.zysx.widget.VideoCountdownView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Earning by watching the draw feed's short videos (the 45 s bar, at most 15 s a video, the red pack). */
@RunWith(RobolectricTestRunner::class)
// The bar's clock (System.currentTimeMillis in ui.video) is the looper's, so it fills as the test moves time.
@Config(qualifiers = "zh-rCN", instrumentedPackages = ["com.norvivel.zysx.ui.video"])
class VideoTabTest {
    @Before
    fun setUp() {
        MainTabs.start()
    }

    private fun records() = count("POST", "/api/tasks/short-video-records")

    private fun claims() = count("POST", "/api/tasks/short-video-records/")

    /** The video tab, once its quota check has answered. */
    private fun openVideos(): MainActivity {
        val main = MainTabs.open(MainTabs.VIDEO)
        waitFor("the quota check") { count("GET", "/api/tasks/all-remaining") == 1 }
        MainTabs.settle()
        return main
    }

    private fun bar(main: MainActivity) = MainTabs.find<VideoFragment>(main).binding.countdown

    /** The user swipes the feed to its [n]th video (from 0). */
    private fun swipeTo(main: MainActivity, n: Int) {
        (MainTabs.find<DrawVideoFragment>(main).requireView() as ViewPager2).currentItem = n
        advance(16)
    }

    @Test
    fun fortyFiveSecondsOfVideosFillTheBarAndTheRedPackClaimsTheReward() {
        val main = openVideos()
        val bar: VideoCountdownView = bar(main)
        assertEquals(View.VISIBLE, bar.visibility)
        advance(20_000) // the whole first video: only 15 s of it count
        assertEquals(34, bar.progress)
        swipeTo(main, 1)
        advance(15_000)
        assertEquals(68, bar.progress)
        swipeTo(main, 2)
        advance(13_000)
        assertEquals(0, records())
        advance(2_000) // the third video fills the bar
        waitFor("the watching record") { MainTabs.find<VideoFragment>(main).dataId?.isNotEmpty() == true }
        assertEquals(1, records())
        val record = JSONObject(server.requests().last { it.path == "/api/tasks/short-video-records" }.body)
        assertEquals(49.0, (record.getLong("end") - record.getLong("start")).toDouble(), 2.0)

        bar.performClick()
        waitFor("the claim's result") { bar.binding.tvReward.visibility == View.VISIBLE }
        assertEquals(1, claims())
        assertEquals(0, bar.progress)
        assertEquals("+1", bar.binding.tvReward.text.toString())
        assertEquals(View.VISIBLE, bar.binding.tvReward.visibility)
        val paid = MainTabs.api("/api/tasks/records?task_type=3&page=1").getJSONArray("data").getJSONObject(0)
        assertEquals(3, paid.getInt("status"))
        // The bar counts the fourth video's time on from zero.
        swipeTo(main, 3)
        advance(4_600)
        assertEquals(11, bar.progress)
    }

    @Test
    fun leavingTheTabPausesTheBarAndARefusedRecordEmptiesIt() {
        val main = openVideos()
        val bar = bar(main)
        advance(6_000)
        assertEquals(14, bar.progress)
        MainTabs.tapTab(main, MainTabs.POINT)
        advance(10_000)
        MainTabs.tapTab(main, MainTabs.VIDEO)
        advance(9_000)
        assertEquals(34, bar.progress)

        repeat(10) { MainTabs.recordTask("short-video") } // the day's videos, watched elsewhere meanwhile
        swipeTo(main, 1)
        advance(15_000)
        swipeTo(main, 2)
        advance(15_000)
        waitFor("the refused record to empty the bar") { bar.progress == 0 }
        assertEquals(11, records())
        bar.performClick()
        advance(500)
        assertEquals(0, claims())
    }

    @Test
    fun theBarIsHiddenOnceTheDaysVideosAreUsedUp() {
        repeat(10) { MainTabs.recordTask("short-video") }
        val main = openVideos()
        waitFor("the bar to hide") { bar(main).visibility == View.GONE }
        val hidden = bar(main).progress
        advance(20_000)
        assertEquals(hidden, bar(main).progress)
    }
}
