package app.video

import android.media.MediaPlayer

/** The tab's background video plays in a loop. */
class VideoPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
    }
}
