package com.norvivel.zysx.utils

import android.content.Context
import android.media.AudioManager
import com.norvivel.zysx.App

/**
 * The media volume (music stream), which the payment voice is spoken on.
 */
object VolumeHelper {
    private val audioManager: AudioManager
        get() = App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun getVolume(): Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    fun getMaxVolume(): Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    fun setVolume(volume: Int) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
    }
}
