package onboarding

import android.media.MediaPlayer
import com.dralavia.sdk.internal.ui.onboarding.OnboardingIntroFragment

/** A background video that can't play gives way to the static image (the error is handled). */
internal class VideoErrorListener(private val fragment: OnboardingIntroFragment) : MediaPlayer.OnErrorListener {
    override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        fragment.showStaticBackground()
        return true
    }
}
