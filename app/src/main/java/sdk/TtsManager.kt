/*
 * Keeps one TextToSpeech engine whose listener sets ready after a successful init; speak silently
 * drops text until then.
 */
package sdk

import android.os.Bundle
import android.speech.tts.TextToSpeech
import com.norvivel.zysx.App
import java.util.UUID

object TtsManager {

    var tts: TextToSpeech? = null
    var ready = false

    val initListener = TextToSpeech.OnInitListener { status ->
        if (status == TextToSpeech.SUCCESS) {
            ready = true
        }
    }

    fun initTts() {
        tts = TextToSpeech(App.instance.getContext(), initListener, "com.google.android.tts")
    }

    fun speak(text: String) {
        if (!ready) return
        try {
            val params = Bundle()
            val utteranceId = UUID.randomUUID().toString()
            // QUEUE_FLUSH cancels anything still playing or queued, and a fresh UUID gives each
            // call its own utterance id.
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, params, utteranceId)
        } catch (_: Exception) {
        }
    }
}
