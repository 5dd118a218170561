/*
 * Robolectric tests open each kind of task record from the points tab's popup menu and claim a
 * record's reward there. onScreen finds menu items across every window through
 * WindowManagerGlobal, since the popup has a window of its own. firstRow waits for the list's
 * first load, and row looks the first item up again after each change. The claim is checked
 * through the row's button text and enabled state, and through the status the API reports for the
 * record. A claim the server refuses has to leave the row claimable.
 */
package com.norvivel.zysx.point

import android.view.View
import android.widget.TextView
import com.norvivel.zysx.MainTabs
import com.norvivel.zysx.MainTabs.advance
import com.norvivel.zysx.MainTabs.server
import com.norvivel.zysx.MainTabs.waitFor
import com.norvivel.zysx.R
import com.norvivel.zysx.ui.point.PointFragment
import com.norvivel.zysx.ui.point.record.TaskRecordActivity
import com.norvivel.zysx.ui.point.record.TaskRecordFeedsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The task records opened from the points tab's menu, and claiming a record's reward. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class TaskRecordTest {
    @Before
    fun setUp() {
        MainTabs.start()
    }

    /** The view showing [text] in the windows on screen (the menu is a popup window of its own). */
    private fun onScreen(text: String): View {
        // Reflection on WindowManagerGlobal's mViews gives the root view of every attached window,
        // popups included.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val found = ArrayList<View>()
        roots.forEach { it.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT) }
        // mViews is in the order windows were added, so last favours a visible match in the most
        // recently added window.
        return found.last { it.isShown }
    }

    private fun feeds(records: TaskRecordActivity) =
        records.supportFragmentManager.fragments.filterIsInstance<TaskRecordFeedsFragment>().single()

    /** The first row of the records, once the list's first load (its pull-to-refresh animation starts it) is in. */
    private fun firstRow(records: TaskRecordActivity): View {
        // One second covers the pull-to-refresh animation that starts the first load.
        advance(1_000)
        waitFor("the records") { feeds(records).adapter.data.isNotEmpty() }
        return row(records)
    }

    private fun row(records: TaskRecordActivity): View {
        // Twenty milliseconds let the RecyclerView lay out; the `!!` fails the test if position 0
        // is not bound.
        advance(20)
        return feeds(records).recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun eachKindOfRecordClaimsItsRewardFromTheMenusRecords() {
        val kinds = listOf(
            Triple("ad-video", "广告浏览记录", "观看广告"),
            Triple("short-video", "短视频观看记录", "观看短视频"),
            Triple("short-article", "文章阅读记录", "阅读文章"),
            Triple("short-story", "小说阅读记录", "阅读小说"),
        )
        // One record of each kind exists before the tab opens, so every records list has a
        // claimable first row.
        kinds.forEach { MainTabs.recordTask(it.first) }
        val points = MainTabs.find<PointFragment>(MainTabs.open(MainTabs.POINT))
        for ((kind, title, rowTitle) in kinds) {
            points.binding.ivMenu.performClick()
            advance(100)
            onScreen(title).performClick()
            val records = MainTabs.nextScreen() as TaskRecordActivity
            assertEquals(title, records.findViewById<TextView>(R.id.tv_title).text.toString())
            val row = firstRow(records)
            assertEquals(rowTitle, text(row, R.id.tv_title))
            assertEquals("领取", text(row, R.id.tvGetReward))
            row.findViewById<View>(R.id.tvGetReward).performClick()
            // The row is looked up again on each poll because the list can rebind its views after
            // the claim.
            waitFor("the claim of $kind") { text(row(records), R.id.tvGetReward) == "已领取" }
            assertFalse(row(records).findViewById<View>(R.id.tvGetReward).isEnabled)
            MainTabs.backToMain(records)
        }
        // The API's task_type code for each kind of record.
        val types = mapOf("ad-video" to 1, "short-video" to 3, "short-article" to 4, "short-story" to 5)
        for ((kind, type) in types) {
            val record = MainTabs.api("/api/tasks/records?task_type=$type&page=1").getJSONArray("data").getJSONObject(0)
            // The kind is the assertion message, so a failure names the kind it failed on.
            assertEquals(kind, 3, record.getInt("status"))
        }
    }

    @Test
    fun aRewardClaimedElsewhereLeavesTheRowAsItWas() {
        MainTabs.recordTask("short-article")
        val id = MainTabs.api("/api/tasks/records?task_type=4&page=1").getJSONArray("data").getJSONObject(0).getString("id")
        val points = MainTabs.find<PointFragment>(MainTabs.open(MainTabs.POINT))
        points.binding.ivMenu.performClick()
        advance(100)
        onScreen("文章阅读记录").performClick()
        val records = MainTabs.nextScreen() as TaskRecordActivity
        val row = firstRow(records)
        // The article reward of 0.1 is shown with four decimals.
        assertEquals("+0.1000", text(row, R.id.tvIntegral))
        // Posting to the record's path through the API claims it outside the screen, so the app's
        // own claim is refused.
        MainTabs.api("/api/tasks/short-article-records/$id", "{}")
        row.findViewById<View>(R.id.tvGetReward).performClick()
        // Two requests to that path: the direct claim and the app's.
        waitFor("the refused claim") { server.requests().count { it.path == "/api/tasks/short-article-records/$id" } == 2 }
        // Settling first so any late rebind after the refusal is visible before the row is
        // checked.
        MainTabs.settle()
        assertEquals("领取", text(row(records), R.id.tvGetReward))
        assertTrue(row(records).findViewById<View>(R.id.tvGetReward).isEnabled)
    }
}
