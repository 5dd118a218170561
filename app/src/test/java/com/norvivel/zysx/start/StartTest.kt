/*
 * Covers the first run under Robolectric: the splash with its permission prompt and ad, the
 * language choice and the value it saves, and the welcome pages that lead to Main. setUp starts
 * the Backend, resets the ad service and sets up the ad SDK by hand, so the splash has an ad to
 * load. Later screens are built from the intents the previous screen started. The StartKit helpers
 * answer permission prompts, advance the main looper with short real pauses so backend calls can
 * answer, and take the next started intent.
 */
package com.norvivel.zysx.start

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.norvivel.zysx.Backend
import com.norvivel.zysx.R
import com.norvivel.zysx.ui.language.LanguageSelectActivity
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.ui.splash.SplashActivity
import com.norvivel.zysx.ui.welcome.WelcomeActivity
import com.norvivel.zysx.utils.SpUtils
import com.norvivel.zysx.widget.WelcomeCircleIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.mob.adsdk.a_2
import mobad.MobAdConfig
import stubs.sdk.AdService

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN") // a device in the app's own language
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.start()
        // Clears anything set up by an earlier test's failNext, so each test starts with an ad
        // that loads normally.
        AdService.reset()
        // What sdk.ThirdPartySdkInit.initMobAdSdk does at the start, until App runs it.
        a_2.g0().j0(app, MobAdConfig.Builder().setAppId("YOUR_AD_APP_ID").build(), null)
    }

    /**
     * Returns the text of each given TextView id on the activity, in the order the ids are given.
     */
    private fun texts(activity: Activity, vararg ids: Int) = ids.map { activity.findViewById<TextView>(it).text.toString() }

    /** The title and text of the welcome page at [position] (pages are the pager's fragments "f<position>"). */
    private fun page(welcome: WelcomeActivity, position: Int) = welcome.supportFragmentManager.findFragmentByTag("f$position")!!
        .requireView().let { v -> listOf(R.id.tv_title, R.id.tv_desc).map { v.findViewById<TextView>(it).text.toString() } }

    /** The launcher's splash asks its permissions, shows the ad, then goes on: language choice once, then Main. */
    @Test
    fun splashAsksPermissionsShowsTheAdThenMovesOn() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        // Denying every permission does not stop the splash; the returned names show that phone
        // state and fine location were both requested.
        val asked = answerPermissions(splash, allow = false)
        assertTrue(asked.contains(Manifest.permission.READ_PHONE_STATE) && asked.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        advance(1000)
        // One second in, the ad is still showing, so no next screen has been started.
        assertNull(nextScreen())
        // The ad view is the container's first child, and its label is that view's first child.
        val ad = splash.findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0) as android.view.ViewGroup
        assertEquals("广告 Ad", (ad.getChildAt(0) as TextView).text)
        advance(2500)
        // After 3.5 s in total the splash moves on, and on the first run it goes to the language
        // choice.
        assertEquals(LanguageSelectActivity::class.java.name, nextScreen()!!.component!!.className)
        assertTrue(splash.isFinishing)

        // A later launch goes straight to Main once the ad has ended.
        val again = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        answerPermissions(again, allow = true)
        advance(3500)
        // This launch ends on Main rather than the language screen, so the earlier run's progress
        // was kept.
        assertEquals(MainActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun adErrorStillMovesOnAndLeavingDuringTheAdDefersTheMoveToTheReturn() {
        // Makes the next ad load fail with this code and message.
        AdService.failNext(40001, "no fill")
        val failed = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        answerPermissions(failed, allow = true)
        advance(100)
        // After the failure the splash moves on within 100 ms instead of waiting out the ad.
        assertEquals(LanguageSelectActivity::class.java.name, nextScreen()!!.component!!.className)

        // Permissions granted before are not asked again: the ad starts at once.
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup()
        advance(500)
        // Stopped half a second into the ad and left in the background past its end: no screen
        // starts while the splash is away.
        controller.pause().stop()
        advance(3500)
        assertNull(nextScreen())
        controller.restart().start().resume()
        // On return the deferred move runs, straight to Main.
        assertEquals(MainActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    /** The first run's language choice is saved and the next screens show that language. */
    @Test
    fun languageChoiceIsSavedAndShown() {
        val select = Robolectric.buildActivity(LanguageSelectActivity::class.java).setup().get()
        select.findViewById<View>(R.id.layout_english).performClick()
        // Picking English stores "en" under the "language" preference straight away.
        assertEquals("en", SpUtils.getStringPref(app, "language", ""))
        // The welcome screen is built from the selector's started intent and already shows English
        // text.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, nextScreen()).setup().get()
        assertEquals(listOf("Welcome", "Skip"), listOf(page(welcome, 0)[0], texts(welcome, R.id.tv_skip)[0]))

        // "Next" keeps the language as it is; Chinese switches back.
        val again = Robolectric.buildActivity(LanguageSelectActivity::class.java).setup().get()
        again.findViewById<View>(R.id.btn_next).performClick()
        // "Next" leaves the stored "en" untouched.
        assertEquals("en", SpUtils.getStringPref(app, "language", ""))
        // Picking Chinese on a fresh selector overwrites the stored choice.
        Robolectric.buildActivity(LanguageSelectActivity::class.java).setup().get().findViewById<View>(R.id.layout_chinese).performClick()
        val chinese = Robolectric.buildActivity(WelcomeActivity::class.java, nextScreen()).setup().get()
        assertEquals("欢迎使用", page(chinese, 0)[0])
    }

    /** The onboarding pages with their indicator; the last page's button or "skip" opens Main. */
    @Test
    fun welcomePagesLeadToMain() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val pager = welcome.findViewById<ViewPager2>(R.id.view_pager2)
        val indicator = welcome.findViewById<WelcomeCircleIndicator>(R.id.indicator)
        val button = welcome.findViewById<View>(R.id.btn_experience_now)
        // The indicator shows six pages.
        assertEquals(6, indicator.count)
        pager.currentItem = 2
        // The page change reaches the indicator only after the looper runs.
        advance(100)
        assertEquals(2, indicator.currentPosition)
        assertFalse(button.isVisible)
        pager.currentItem = 5
        advance(100)
        assertEquals(listOf("商城", "购物还能拿返利"), page(welcome, 5))
        // On the last page the button shows and the indicator hides.
        assertTrue(button.isVisible && !indicator.isVisible)
        button.performClick()
        assertEquals(MainActivity::class.java.name, nextScreen()!!.component!!.className)
        assertTrue(welcome.isFinishing)

        val skipped = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        skipped.findViewById<View>(R.id.tv_skip).performClick()
        // Skip opens Main from any page, here from the first one.
        assertEquals(MainActivity::class.java.name, nextScreen()!!.component!!.className)
    }
}
