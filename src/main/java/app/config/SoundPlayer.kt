package app.config

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Plays the sound for an app event. The app ships no sound files: each kind is a short tone of the
 * platform's tone generator. A host may replace [SlSession.soundPlayer] with one that overrides
 * [play].
 */
open class SoundPlayer {
    /** One generator for the app's life; a new tone stops the one still playing. */
    private val tones by lazy { ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME / 2) }

    open fun play(context: Context, sound: AnalyticsEvent) {
        val (tone, durationMs) = when (sound) {
            AnalyticsEvent.SCAN -> ToneGenerator.TONE_PROP_BEEP to 120
            AnalyticsEvent.ADD_ITEM -> ToneGenerator.TONE_PROP_ACK to 200
            AnalyticsEvent.DELETE_ITEM -> ToneGenerator.TONE_PROP_NACK to 200
            AnalyticsEvent.PAUSE_ITEM -> ToneGenerator.TONE_PROP_BEEP2 to 150
            AnalyticsEvent.UNPAUSE_ITEM -> ToneGenerator.TONE_PROP_PROMPT to 150
            AnalyticsEvent.ANIMATION_ITEM_DISCOUNT -> ToneGenerator.TONE_SUP_CONFIRM to 300
            AnalyticsEvent.ANIMATION_BAG_LEVEL_UP -> ToneGenerator.TONE_CDMA_ALERT_AUTOREDIAL_LITE to 400
        }
        tones.startTone(tone, durationMs)
    }
}
