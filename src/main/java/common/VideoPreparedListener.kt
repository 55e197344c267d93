package common

import android.media.MediaPlayer

/** Plays a prepared background video in a loop. */
class VideoPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.isLooping = true
        mediaPlayer.start()
    }
}
