/*
 * Checks NovelActivity's back handling under Robolectric. The test opens a book by clicking its
 * title and sends back key pairs through back(). It finds views by exact text among every TextView
 * under the window. The first back shows the list again and leaves mNovelFragment in the
 * container. The second back finishes the activity.
 */
package com.zalvinix.bloom_ad_plugin.bloom

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NovelActivityTest {

    /**
     * Collects every TextView under a view, depth first; other leaf views give nothing.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * single() fails unless exactly one TextView has this exact text, and isShown also needs every
     * ancestor visible.
     */
    private fun shown(activity: NovelActivity, text: String) =
        texts(activity.window.decorView).single { it.text.toString() == text }.let { it.isShown }

    /**
     * Sends both the down and up events, then idles the main looper so any fragment transaction
     * the key starts has run.
     */
    private fun back(activity: NovelActivity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(activity.mainLooper).idle()
    }

    @Test
    fun theReaderOpensABookAndBackClosesTheBookBeforeItLeaves() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), NovelActivity::class.java)
        val activity = Robolectric.buildActivity(NovelActivity::class.java, intent).setup().get()
        // Clicking a book's title opens its first chapter in place of the list.
        texts(activity.window.decorView).single { it.text.toString() == "小说 Book 2" }.performClick()
        assertTrue(shown(activity, "小说 Book 2\n第 1 章 Chapter 1"))
        assertFalse(shown(activity, "小说 Book 1"))

        // The first back closes the book rather than the activity.
        back(activity)
        assertFalse(activity.isFinishing)
        assertTrue(shown(activity, "小说 Book 1"))
        // The list fragment is back in the container.
        assertEquals(activity.mNovelFragment, activity.supportFragmentManager.findFragmentById(com.zalvinix.bloom_ad_plugin.R.id.container))

        back(activity)
        assertTrue(activity.isFinishing)
    }
}
