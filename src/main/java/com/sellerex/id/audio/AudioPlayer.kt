/*
 * Plays UI tones on the system stream through one ToneGenerator, created on first use at volume 50
 * of 100; each tone lasts 50 ms.
 */
package com.sellerex.id.audio

import android.media.AudioManager
import android.media.ToneGenerator

/** Plays the UI's short sound effects. */
class AudioPlayer {
    enum class Effect(val tone: Int) { BUTTON_01(ToneGenerator.TONE_PROP_BEEP) }

    private val generator by lazy { ToneGenerator(AudioManager.STREAM_SYSTEM, 50) }

    fun playAudioEffect(effect: Effect) {
        generator.startTone(effect.tone, 50)
    }
}
