package app.config

import android.content.Context

/**
 * Plays the sound for an app event. The app ships no sound files, so nothing plays unless a host
 * replaces [SlSession.soundPlayer] with one that overrides [play].
 */
open class SoundPlayer {
    open fun play(context: Context, sound: AnalyticsEvent) {}
}
