/*
 * Drives the settings screens under Robolectric on a zh-rCN device: reaching Settings from the
 * Mine tab to check version, cache, the about-us pages and logout; switching to English and back
 * to the system language; the notice switch and the server call it makes; and Settings while
 * logged out, with an update offer and the device-authorisation route. Tests start a backend
 * (PaymentsKit, or Backend with Session.logout), enter by Router or ARouter, take each started
 * screen with nextScreen or opened, and tap views with the shared tap helper. Server effects are
 * read from the requests PaymentsKit.server records, and UI effects from views and the latest
 * toast.
 */
package com.norvivel.zysx.setting

import account.UserManager
import android.app.Activity
import app.login.LoginState
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.norvivel.zysx.R
import com.norvivel.zysx.dialog.LanguageDialog
import com.norvivel.zysx.payments.PaymentsKit
import com.norvivel.zysx.payments.PaymentsKit.dialog
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.payments.PaymentsKit.nextScreen
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.ui.mine.MineFragment
import com.norvivel.zysx.ui.setting.AboutUsActivity
import com.norvivel.zysx.ui.setting.DeviceAuthActivity
import com.norvivel.zysx.ui.setting.NoticeSettingActivity
import com.norvivel.zysx.ui.setting.SettingActivity
import com.norvivel.zysx.ui.voice.VoiceSettingActivity
import com.norvivel.zysx.ui.web.WebActivity
import com.shop.kt.KtSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import router.Router

/** Settings (version, cache, language, logout), notice settings, about us, device authorisation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class SettingsTest {
    /**
     * The Robolectric application whose shadow queues every activity the screens start; opened and
     * the OS-settings check read from that queue.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The screen the app started next, built and shown, kept to take it through pause and resume. */
    private fun <A : Activity> opened(type: Class<A>): ActivityController<A> {
        // Assigned inside the polling lambda, so it has to be a captured var; it stays null until
        // a started intent with a component turns up.
        var intent: Intent? = null
        idleUntil("${type.simpleName} to start") {
            // Drains the started-activity queue and keeps the first intent that names a component;
            // intents without one are consumed here and cannot be checked afterwards.
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }
            intent != null
        }
        // Fails fast if the app started some other screen, instead of building the wrong activity
        // from its intent.
        assertEquals(type.name, intent!!.component!!.className)
        // setup() runs create, start, post-create, resume and visible, so the returned controller
        // holds a shown screen that tests can pause, stop, resume or recreate.
        return Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * The screens here show their header in a TextView with id tv_title, which the tests compare
     * with string resources to see which locale is in force.
     */
    private fun title(screen: Activity) = screen.findViewById<TextView>(R.id.tv_title).text.toString()

    private fun loadedUrl(web: WebActivity): String {
        // The WebView is taken as the first child of the web fragment's container; requireView
        // throws if the fragment's view has not been created yet.
        val container = web.webFragment.requireView().findViewById<android.view.ViewGroup>(R.id.container)
        // Robolectric's shadow WebView records the last URL passed to loadUrl, and that is what
        // each about-us row is checked against.
        return shadowOf(container.getChildAt(0) as android.webkit.WebView).lastLoadedUrl
    }

    @Test
    fun settingsVersionCacheAboutUsAndLogout() {
        // The later logout checks expect a logged-in user with id 10001 once this has run.
        PaymentsKit.start()
        Router.toMain()
        val main = opened(MainActivity::class.java)
        tap(main.get().binding.tabLayout.getTabAt(4)!!.view)
        // single() fails unless exactly one MineFragment is resumed, so this is the fragment the
        // Mine tab is showing.
        val mine = main.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().single { it.isResumed }
        tap(mine.binding.ivSetting)
        // Main is paused and stopped as it would be beneath Settings, so that after logout it can
        // be resumed to refresh Mine.
        main.pause().stop()
        val settings = nextScreen(SettingActivity::class.java)
        assertEquals(string(R.string.app_setting), title(settings))
        // 1.0.0 is also the version the seeded server reports, so tapping the row below ends in
        // the no-update toast.
        assertEquals("1.0.0", settings.binding.tvAppVersion.text.toString())
        tap(settings.binding.layoutAppVersion)
        // The version check waits on the server, so the test polls for the toast instead of
        // asserting at once.
        idleUntil("the version checked") { lastToast() == string(R.string.app_no_update) }
        tap(settings.binding.tvClearCache)
        // The cache toast is checked straight away, with no wait.
        assertEquals(string(R.string.clear_cache_success), lastToast())

        // About us: its four pages in the app's web screen.
        tap(settings.binding.tvAboutUs)
        val about = nextScreen(AboutUsActivity::class.java)
        assertEquals(string(R.string.about_us), title(about))
        val pages = listOf(about.binding.tvFunctionIntro to "function-intro", about.binding.tvPrivacyPolicy to "privacy-policy",
            about.binding.tvServiceAgreement to "service-agreement", about.binding.tvRelevantLicenses to "license")
        // Each row opens a new WebActivity; nextScreen takes the newest one, so the URL checked
        // belongs to the row just tapped.
        for ((row, page) in pages) {
            tap(row)
            assertEquals("https://docs.sample-app.example/$page.html", loadedUrl(nextScreen(WebActivity::class.java)))
        }

        // Logging out closes the settings and signs the SDKs out; back on Mine, the user is logged out.
        assertEquals(View.VISIBLE, settings.binding.tvLogout.visibility)
        // Before logout the SDK holds the user's id; the null check after the tap shows that
        // logout signed it out.
        assertEquals("10001", KtSdk.instance.userId)
        tap(settings.binding.tvLogout)
        assertTrue(settings.isFinishing)
        assertFalse(UserManager.isLogin())
        assertFalse(LoginState.isLogin())
        assertNull(com.mob.adsdk.a_2.g0().userId)
        // Restarting and resuming Main lets MineFragment read the login state again, which swaps
        // the user panel for the login panel.
        main.start().resume()
        assertEquals(View.VISIBLE, mine.binding.layoutLogin.visibility)
        assertEquals(View.GONE, mine.binding.layoutUserInfo.visibility)
    }

    @Test
    fun languageEnglishThenFollowingTheSystem() {
        PaymentsKit.start()
        Router.toSetting()
        val settings = nextScreen(SettingActivity::class.java)
        tap(settings.binding.tvLanguage)
        // The tick on Chinese is visible because the device runs zh-rCN and nothing else has been
        // chosen yet.
        val choice = dialog(settings, LanguageDialog::class.java)
        assertEquals(View.VISIBLE, choice.binding.ivChinese.visibility)
        tap(choice.binding.tvEnglish)

        // The app starts again from Main, in English: screens and toasts.
        assertTrue(settings.isFinishing)
        // Choosing a language finishes Settings and restarts the app from Main; that Main is only
        // taken from the queue, not built.
        nextScreen(MainActivity::class.java)
        Router.toSetting()
        val english = nextScreen(SettingActivity::class.java)
        // A newly routed Settings now reads English strings even though the device qualifier is
        // still zh-rCN.
        assertEquals("Settings", title(english))
        tap(english.binding.tvClearCache)
        assertEquals("Cache cleared", lastToast())

        // Following the system (a Chinese device) brings Chinese back.
        tap(english.binding.tvLanguage)
        val again = dialog(english, LanguageDialog::class.java)
        assertEquals(View.VISIBLE, again.binding.ivEnglish.visibility)
        tap(again.binding.tvFollowSystem)
        assertTrue(english.isFinishing)
        nextScreen(MainActivity::class.java)
        Router.toSetting()
        // With the system language followed again, the zh-rCN device gives back the Chinese title.
        assertEquals("设置", title(nextScreen(SettingActivity::class.java)))
    }

    @Test
    fun noticeSwitchStoresTheValueSentWhileSystemNotificationsAreOn() {
        PaymentsKit.start()
        Router.toSetting()
        // The notice row is shown only when logged in, as the last test checks in the logged-out
        // case.
        tap(nextScreen(SettingActivity::class.java).binding.tvNotice)
        // Built through opened, which keeps the controller so the test can recreate, pause and
        // resume the screen.
        val notice = opened(NoticeSettingActivity::class.java)
        // A var because recreate() replaces the activity, and later reads must come from the new
        // one.
        var screen = notice.get()
        assertEquals(string(R.string.notice_setting), title(screen))
        assertEquals(View.VISIBLE, screen.binding.layoutServiceNotice.visibility)
        // Reads screen each time it is called, so after the reassignment below it looks at the
        // recreated activity's switch.
        fun shown() = shadowOf(screen.binding.ivNoticeState.drawable).createdFromResId
        // Robolectric records which resource a drawable was made from, so the switch's on/off
        // state is compared by drawable id.
        assertEquals(R.drawable.icon_set_on, shown())

        tap(screen.binding.ivNoticeState)
        // Each toggle is sent to the server; polling waits until the local user state follows.
        idleUntil("the switch stored") { !UserManager.isAllowNotice() }
        // last{} picks the newest call to this path, so earlier toggles cannot match; the body
        // carries only the new flag.
        assertEquals("{\"allow_notice\":false}", PaymentsKit.server.requests().last { it.path == "/api/user/allow-notice" }.body)
        assertEquals(R.drawable.icon_set_off, shown())
        tap(screen.binding.ivNoticeState)
        idleUntil("the switch stored") { UserManager.isAllowNotice() }
        assertEquals(R.drawable.icon_set_on, shown())
        // Turned round: the stored value stays as the user left it.
        screen = notice.recreate().get()
        assertTrue(UserManager.isAllowNotice())
        assertEquals(R.drawable.icon_set_on, shown())

        // The OS settings, where the user turns the app's notifications off: back here, the switch is gone.
        tap(screen.binding.tvVoice)
        // The voice row opens the system's per-app notification settings, an intent with an action
        // but no component.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        notice.pause()
        // Notifications are turned off while the screen is paused, so the check on resume has to
        // hide the service-notice row.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        notice.resume()
        assertEquals(View.GONE, screen.binding.layoutServiceNotice.visibility)

        // The transaction reminder settings.
        tap(screen.binding.tvTransferReminder)
        nextScreen(VoiceSettingActivity::class.java)
    }

    @Test
    fun settingsWithoutLoginOfferingAnUpdateAndDeviceAuthorisationByItsRoute() {
        // Uses the plain backend rather than PaymentsKit and logs out, so Settings opens with no
        // user.
        val server = com.norvivel.zysx.Backend.start()
        com.norvivel.zysx.Session.logout()
        Router.toSetting()
        val settings = nextScreen(SettingActivity::class.java)
        // Logged out, both the notice row and the logout row are hidden.
        assertEquals(View.GONE, settings.binding.tvNotice.visibility)
        assertEquals(View.GONE, settings.binding.tvLogout.visibility)
        // A newer version on the server: the version row offers the update.
        server.config().getAsJsonObject("version").addProperty("version", "1.0.1")
        tap(settings.binding.layoutAppVersion)
        idleUntil("the update offered") { settings.supportFragmentManager.findFragmentByTag("UpdateDialog") != null }

        // Navigates by the route's path string, which also checks that the path is registered to
        // DeviceAuthActivity.
        ARouter.getInstance().build("/app/deviceAuth").navigation()
        assertEquals(string(R.string.device_authorization), title(nextScreen(DeviceAuthActivity::class.java)))
    }
}
