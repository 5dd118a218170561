/*
 * Robolectric tests open the novel reader and the game screen from the points tab, using the
 * MainTabs helpers: advance moves the looper clock, and waitFor polls until a condition holds. The
 * novel test lets the clock run past NovelFragment.READ_REWARD_MS, then checks the short-story
 * POSTs the mock server received and the record status the API reports. The game test checks that
 * back walks through the game's pages before the screen can close, and that the game route opens
 * the login screen for a logged-out user. setUp starts the tabs afresh for each test.
 */
package com.norvivel.zysx.point

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import com.mob.gamesdk.AppGameFragment
import com.mob.novelsdk.NovelFragment
import com.norvivel.zysx.MainTabs
import com.norvivel.zysx.MainTabs.advance
import com.norvivel.zysx.MainTabs.server
import com.norvivel.zysx.MainTabs.waitFor
import com.norvivel.zysx.Session
import com.norvivel.zysx.ui.game.GameActivity
import com.norvivel.zysx.ui.login.LoginActivity
import com.norvivel.zysx.ui.novel.NovelActivity
import com.norvivel.zysx.ui.point.PointFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/** Reading novels for points and the games, both opened from the points tab. */
@RunWith(RobolectricTestRunner::class)
// NovelActivity's clock (System.currentTimeMillis) is the looper's, so the story's record spans the 30 s read.
@Config(qualifiers = "zh-rCN", instrumentedPackages = ["com.norvivel.zysx.ui.novel"])
class NovelAndGameTest {
    @Before
    fun setUp() {
        MainTabs.start()
    }

    /**
     * A non-empty novel title means the first task-list load has arrived, so the rows and their
     * buttons hold real data.
     */
    private fun openPoints(): PointFragment {
        val points = MainTabs.find<PointFragment>(MainTabs.open(MainTabs.POINT))
        waitFor("the task list") { points.binding.layoutNovel.tvTitle.text.isNotEmpty() }
        return points
    }

    /**
     * single throws unless exactly one visible view carries the text, which catches both missing
     * and ambiguous targets. The 100 ms advance lets the click's effects run.
     */
    private fun tapText(root: View, text: String) {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.single { it.isShown }.performClick()
        advance(100)
    }

    /** The back key, pressed and let go. */
    private fun pressBack(screen: Activity) {
        // Sends both halves of the key press, then lets 100 ms pass so the back handling
        // completes.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        advance(100)
    }

    /**
     * Only short-story POSTs count, which are the reading record and its claim.
     */
    private fun storyPosts() = server.requests().filter { it.method == "POST" && it.path.startsWith("/api/tasks/short-story-records") }

    @Test
    fun readingAChapterThirtySecondsRecordsAndClaimsTheStoryAndThePointsTabFollows() {
        val points = openPoints()
        points.binding.layoutNovel.btn.performClick()
        val novel = MainTabs.nextScreen() as NovelActivity
        val reader = novel.supportFragmentManager.fragments.filterIsInstance<NovelFragment>().single().requireView()
        tapText(reader, "小说 Book 1")
        // One second short of the reward time, so nothing may have been posted yet.
        advance(NovelFragment.READ_REWARD_MS - 1_000)
        assertEquals(0, storyPosts().size)
        advance(1_000)
        // Once the last second passes, both the record and its claim reach the server.
        waitFor("the record and its claim") { storyPosts().size == 2 }
        val record = JSONObject(storyPosts()[0].body)
        // The 1.0 delta allows the recorded span to be off by up to a second from 30.
        assertEquals(30.0, (record.getLong("end") - record.getLong("start")).toDouble(), 1.0)
        waitFor("the claim's event 4") { points.isRefreshWhenResume }
        val story = MainTabs.api("/api/tasks/records?task_type=5&page=1").getJSONArray("data").getJSONObject(0)
        // The first story record, read back through the API, is expected at status 3 once its
        // claim is in.
        assertEquals(3, story.getInt("status"))

        // Back closes the book first, then the screen; the points tab shows the chapter read (event 4).
        pressBack(novel)
        // The first back closes only the book, so the screen is still open and the reader shows
        // the book list again.
        assertFalse(novel.isFinishing)
        assertTrue(MainTabs.texts(reader).contains("小说 Book 2"))
        MainTabs.backToMain(novel)
        // The reload shows one of five chapters read.
        waitFor("the reload") { points.binding.layoutNovel.tvTitle.text == "阅读小说（1/5）" }
    }

    @Test
    fun theGamesScreenWalksBackThroughItsPagesAndNeedsALogin() {
        val points = openPoints()
        points.binding.btnGame.performClick()
        val game = MainTabs.nextScreen() as GameActivity
        val games = game.supportFragmentManager.fragments.filterIsInstance<AppGameFragment>().single().requireView()
        tapText(games, "游戏 Game 2")
        tapText(games, "下一关 Next level")
        // Each page's text holds the game name and its level on two lines, so the level shows
        // which page is current.
        assertTrue(MainTabs.texts(games).contains("游戏 Game 2\n第 2 关 Level 2"))
        pressBack(game)
        assertTrue(MainTabs.texts(games).contains("游戏 Game 2\n第 1 关 Level 1"))
        pressBack(game)
        assertTrue(MainTabs.texts(games).contains("游戏 Game 1"))
        // Two backs went to the earlier pages, and neither closed the screen.
        assertFalse(game.isFinishing)
        MainTabs.backToMain(game)

        // The games' path is for logged-in users only: logged out, the login page opens instead.
        Session.logout()
        Router.toGame()
        MainTabs.settle()
        // Started intents without a component are skipped, so the first explicit screen found has
        // to be the login page.
        assertEquals(LoginActivity::class.java.name, generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component != null }.component!!.className)
        Session.login()
        Router.toGame()
        // After logging back in, the same route opens the games screen.
        assertTrue(MainTabs.nextScreen() is GameActivity)
    }
}
