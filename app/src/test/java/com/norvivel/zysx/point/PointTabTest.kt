/*
 * Robolectric tests cover the points tab: its four task rows, where each button leads, and the
 * reward-ad flow with its cooldown. Setup starts the tabs afresh; openPoints waits for the first
 * task-list load. Time moves only through advance, so the a_2 timing constants and the stub
 * AdService decide when an ad ends, fails or closes. The tests check the effects through row
 * texts, the loading dialog, tab positions and the requests the mock server recorded.
 */
package com.norvivel.zysx.point

import com.mob.adsdk.a_2
import com.mob.newssdk.NewsPortalFragment
import com.norvivel.zysx.MainTabs
import com.norvivel.zysx.start.toast
import com.norvivel.zysx.MainTabs.advance
import com.norvivel.zysx.MainTabs.count
import com.norvivel.zysx.MainTabs.server
import com.norvivel.zysx.MainTabs.waitFor
import com.norvivel.zysx.dialog.LoadingDialog
import com.norvivel.zysx.ui.game.GameActivity
import com.norvivel.zysx.ui.home.HomeFragment
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.ui.novel.NovelActivity
import com.norvivel.zysx.ui.point.PointFragment
import com.norvivel.zysx.ui.point.record.TaskRecordActivity
import com.norvivel.zysx.widget.TaskItemView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.sdk.AdService

/** The points tab's four tasks and where their buttons lead; the reward ad for points. */
@RunWith(RobolectricTestRunner::class)
// PointFragment's clock (System.currentTimeMillis) is the looper's, so the ad's record spans the video's 5 s.
@Config(qualifiers = "zh-rCN", instrumentedPackages = ["com.norvivel.zysx.ui.point"])
class PointTabTest {
    @Before
    fun setUp() {
        MainTabs.start()
    }

    /**
     * The main activity is returned too, because tab positions and the loading dialog are checked
     * on it.
     */
    private fun openPoints(): Pair<MainActivity, PointFragment> {
        val main = MainTabs.open(MainTabs.POINT)
        val points = MainTabs.find<PointFragment>(main)
        waitFor("the task list") { points.binding.layoutNovel.tvTitle.text.isNotEmpty() }
        return main to points
    }

    /**
     * Title, description and button text of one task row, compared as a single list.
     */
    private fun row(item: TaskItemView) = listOf(item.tvTitle.text.toString(), item.tvDesc.text.toString(), item.btn.text.toString())

    /**
     * True while any LoadingDialog fragment is showing its dialog; a fragment whose dialog is null
     * counts as not showing.
     */
    private fun loading(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<LoadingDialog>().any { it.dialog?.isShowing == true }

    @Test
    fun pointsListsTheFourTasksAndTheirButtonsLeadToEachTask() {
        val (main, points) = openPoints()
        val b = points.binding
        assertEquals(listOf("观看广告（0/5）", "贡献值 +0.5", "去看看"), row(b.layoutAd))
        assertEquals(listOf("观看短视频（0/10）", "贡献值 +0.2", "去看看"), row(b.layoutVideo))
        assertEquals(listOf("阅读文章（0/10）", "贡献值 +0.1", "去看看"), row(b.layoutArticle))
        assertEquals(listOf("阅读小说（0/5）", "贡献值 +0.3", "去看看"), row(b.layoutNovel))

        // Article: the news channel of the home tab. An article read there reloads the list (event 4).
        val home = MainTabs.find<HomeFragment>(main)
        // The home tab is moved off its first page first, so the article button is seen to bring
        // the inner pager back to item 0.
        home.switchShopTab()
        b.layoutArticle.btn.performClick()
        advance(100)
        assertEquals(MainTabs.HOME, main.binding.viewPager2.currentItem)
        assertEquals(0, home.viewPager2.currentItem)
        val portal = MainTabs.find<NewsPortalFragment>(main)
        portal.open(portal.items[0])
        // Lets just over 10 s pass on the opened article before the test waits for its reading
        // record.
        advance(10_100)
        waitFor("the reading record's event 4") { points.isRefreshWhenResume }
        MainTabs.tapTab(main, MainTabs.POINT)
        waitFor("the reload") { b.layoutArticle.tvTitle.text == "阅读文章（1/10）" }

        b.layoutVideo.btn.performClick()
        advance(100)
        assertEquals(MainTabs.VIDEO, main.binding.viewPager2.currentItem)
        MainTabs.tapTab(main, MainTabs.POINT)
        b.layoutNovel.btn.performClick()
        MainTabs.backToMain(MainTabs.nextScreen() as NovelActivity)
        b.btnGame.performClick()
        MainTabs.backToMain(MainTabs.nextScreen() as GameActivity)

        // Pull to refresh: the articles read elsewhere meanwhile use the day up; the button then opens their records.
        repeat(9) { MainTabs.recordTask("short-article") }
        b.layoutRefresh.autoRefresh()
        advance(1_000) // the pull-to-refresh animation, then the load
        waitFor("the refresh") { b.layoutArticle.tvTitle.text == "阅读文章（10/10）" }
        assertEquals("已完成", b.layoutArticle.btn.text.toString())
        b.layoutArticle.btn.performClick()
        // The records screen for articles opens with type "4".
        assertEquals("4", (MainTabs.nextScreen() as TaskRecordActivity).type)
    }

    @Test
    fun theRewardAdRecordsItsPointsThenTheButtonWaitsFiveSeconds() {
        val (main, points) = openPoints()
        val ad = points.binding.layoutAd
        ad.btn.performClick()
        advance(100)
        // The loading dialog shows while the reward video plays.
        assertTrue(loading(main))
        advance(a_2.REWARD_VIDEO_MS)
        waitFor("the list to reload") { ad.tvTitle.text == "观看广告（1/5）" }
        val record = JSONObject(server.requests().single { it.path == "/api/tasks/ad-video-records" }.body)
        // End minus start is taken in seconds here, so the video's 5 s gives 5.
        assertEquals(5, record.getLong("end") - record.getLong("start"))

        advance(a_2.CLOSE_AFTER_REWARD_MS)
        assertFalse(loading(main))
        // After the ad closes, the button counts down from 5 s and is disabled: 4 000 ms later it
        // reads 1 s, and at 5 s it is enabled again with its normal text.
        assertEquals("5s后重试", ad.btn.text.toString())
        assertFalse(ad.btn.isEnabled)
        advance(4_000)
        assertEquals("1s后重试", ad.btn.text.toString())
        advance(1_000)
        assertEquals("去看看", ad.btn.text.toString())
        assertTrue(ad.btn.isEnabled)
    }

    @Test
    fun anAdErrorToastsItsMessageAndCodeAndTheDaysLastAdHasNoCooldown() {
        val (main, points) = openPoints()
        val ad = points.binding.layoutAd
        // The stub fails the next ad request with this code and message.
        AdService.failNext(40020, "无广告填充")
        ad.btn.performClick()
        advance(100)
        // The toast joins the message and the code, with the code in brackets.
        assertEquals("无广告填充【40020】", toast())
        assertFalse(loading(main))
        assertEquals("5s后重试", ad.btn.text.toString())
        advance(5_000)
        // Once the failure's cooldown is over, still no ad record has been posted.
        assertEquals(0, count("POST", "/api/tasks/ad-video-records"))

        // Four records plus the ad watched below make five of five, the day's last ad.
        repeat(4) { MainTabs.recordTask("ad-video") }
        points.binding.layoutRefresh.autoRefresh()
        advance(1_000) // the pull-to-refresh animation, then the load
        waitFor("the refresh") { ad.tvTitle.text == "观看广告（4/5）" }
        ad.btn.performClick()
        advance(a_2.REWARD_VIDEO_MS)
        waitFor("the list to reload") { ad.tvTitle.text == "观看广告（5/5）" }
        advance(a_2.CLOSE_AFTER_REWARD_MS)
        assertEquals("已完成", ad.btn.text.toString())
        advance(1_000)
        // A second later the button is still marked done, so no countdown followed the last ad.
        assertEquals("已完成", ad.btn.text.toString())
    }
}
