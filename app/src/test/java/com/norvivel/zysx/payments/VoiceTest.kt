/*
 * Robolectric tests cover the payment-voice settings screen and what happens when a receipt push
 * arrives. Each test starts the app through PaymentsKit.start(), acts through routes, taps and the
 * stub PushService, and lets work finish with idle or idleUntil before it checks views, the
 * TextToSpeech shadow or the flags the API returns. The first test drives the quick-open and
 * quick-close switch against the OS notification setting, the music volume and the two server
 * flags. The other two tests register an Events subscriber on the default EventBus to collect
 * event codes, and unregister it at the end.
 */
package com.norvivel.zysx.payments

import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.speech.tts.TextToSpeech
import androidx.test.platform.app.InstrumentationRegistry
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.payments.PaymentsKit.idle
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.payments.PaymentsKit.nextScreen
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.ui.qrcode.CollectionActivity
import com.norvivel.zysx.ui.voice.VoiceSettingActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router
import sdk.TtsManager
import stubs.sdk.PushService

/** Payment-voice settings, the spoken receipt notification, opening it. */
@RunWith(RobolectricTestRunner::class)
class VoiceTest {
    /**
     * The Robolectric application supplies the system services and holds the queue of started
     * activities that the first test reads.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The music stream is set to zero before the screen opens, and quick open is expected to raise
     * it.
     */
    private val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * A receipt-type payload with voice allowed, shared by every delivery that is expected to post
     * an event and be spoken.
     */
    private val receipt = """{"type":"qr_code_receipt","allowVoiceNotice":true}"""

    /** The voice and notice flags the stand-in holds for the logged-in user. */
    private fun serverFlags(): Pair<Boolean, Boolean> = runBlocking {
        // The `!!` make a missing user or profile fail the test at once, instead of returning null
        // flags to compare.
        val profile = ApiManager.getApiService().getUserInfo().data.user!!.profile!!
        profile.allow_voice_notice to profile.allow_notice
    }

    @Test
    fun quickOpenFixesWhatItCanAndQuickCloseTurnsVoiceOff() {
        PaymentsKit.start()
        // With the volume at zero and notifications blocked, the screen counts two problems, which
        // is the count of 2 checked below.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        Router.toCollection()
        tap(nextScreen(CollectionActivity::class.java).binding.layoutVoiceSetting)
        val voice = nextScreen(VoiceSettingActivity::class.java)
        assertEquals(voice.getString(R.string.number_remaining_problems_quantity, 2), voice.binding.tvCheckResult.text)
        assertEquals(voice.getString(R.string.quick_open), voice.binding.tvSwitch.text)

        tap(voice.binding.tvSwitch)
        // The OS notification settings open for the user; the volume comes up to half.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Integer division: a stream maximum of 15 would give an expected volume of 7.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // Both answers in (the first one alone already shows one problem left), so neither lands after the close below.
        idleUntil("both flags saved") {
            // A running-call count of zero on the OkHttp dispatcher means no flag update is still
            // in flight.
            ApiManager.getOkHttpClient().dispatcher.runningCallsCount() == 0 &&
                voice.binding.tvCheckResult.text == voice.getString(R.string.number_remaining_problems_quantity, 1)
        }
        // Back from the settings with notifications allowed.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // Pausing and resuming the screen makes it check the notification setting again, as it
        // would on return from the OS settings.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(voice); callActivityOnResume(voice) }
        assertEquals(voice.getString(R.string.setting_value_on), voice.binding.tvCheckResult.text)
        assertEquals(voice.getString(R.string.quick_close), voice.binding.tvSwitch.text)

        tap(voice.binding.tvSwitch)
        // The wait is on the text rather than a fixed delay, so both update calls have landed
        // before the server flags are read.
        idleUntil("both flags off") { voice.binding.tvCheckResult.text == voice.getString(R.string.number_remaining_problems_quantity, 2) }
        assertEquals(voice.getString(R.string.setting_value_off), voice.binding.tvStateVoiceRemind.text)
        assertEquals(voice.getString(R.string.setting_value_off), voice.binding.tvStateSystemNotice.text)
        // serverFlags reads the values back through the API, so this checks what was stored and
        // not only the labels.
        assertEquals(false to false, serverFlags())
    }

    /**
     * EventBus subscriber that keeps the code of each EventBean posted while it is registered, in
     * arrival order, so a list comparison also checks how many events arrived.
     */
    class Events {
        val codes = mutableListOf<Int>()

        @Subscribe
        fun on(event: EventBean) {
            codes += event.code
        }
    }

    /** The device's TTS engine has bound (Robolectric's TextToSpeech has no engine to answer). */
    private fun ttsReady() = shadowOf(TtsManager.tts).onInitListener.onInit(TextToSpeech.SUCCESS)

    @Test
    fun aReceiptPushIsSpokenAndOpensTheReceiveScreen() {
        PaymentsKit.start()
        ttsReady()
        // Registered before the delivery so the event posted while the push is handled is caught.
        val events = Events().also { EventBus.getDefault().register(it) }
        // deliver returns the notification's id, and open uses that id below to tap the same
        // notification.
        val id = PushService.deliver(app, "收款通知", "收款到账25元", receipt)
        idle()
        assertEquals(listOf(5), events.codes)
        assertEquals("收款到账25元", shadowOf(TtsManager.tts).lastSpokenText)

        // Opening the delivered notification has to start the collection screen, which nextScreen
        // then picks up.
        PushService.open(app, id)
        nextScreen(CollectionActivity::class.java)
        // Unregistered so the default bus keeps no reference to this subscriber.
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun onlyReceiptsOfALoggedInUserCountAndVoiceNeedsBothFlags() {
        PaymentsKit.start()
        ttsReady()
        val events = Events().also { EventBus.getDefault().register(it) }
        // A notice-type push with voice allowed, used to show that only receipt-type pushes post
        // the event.
        PushService.deliver(app, "公告", "系统维护", """{"type":"notice","allowVoiceNotice":true}""")
        // This receipt asks for no voice.
        PushService.deliver(app, "收款通知", "静默收款", """{"type":"qr_code_receipt","allowVoiceNotice":false}""")
        idle()
        // Only the silent receipt posts its code, and nothing is spoken because its payload sets
        // allowVoiceNotice to false.
        assertEquals(listOf(5), events.codes)
        assertNull(shadowOf(TtsManager.tts).lastSpokenText)

        // Voice reminders off for the user.
        runBlocking { ApiManager.getApiService().updateAllowVoiceNotice(mapOf("allow_voice_notice" to false)) }
        // The user's voice flag is turned off through the API before this login. A receipt that
        // does allow voice is then still not spoken, so speaking needs both the push's flag and
        // the user's.
        Session.login()
        PushService.deliver(app, "收款通知", "收款到账1元", receipt)
        idle()
        assertNull(shadowOf(TtsManager.tts).lastSpokenText)

        Session.logout()
        // Cleared so the check below sees only what arrives while logged out.
        events.codes.clear()
        PushService.deliver(app, "收款通知", "收款到账2元", receipt)
        idle()
        // Logged out, even a receipt posts no event.
        assertEquals(emptyList<Int>(), events.codes)
        EventBus.getDefault().unregister(events)
    }
}
