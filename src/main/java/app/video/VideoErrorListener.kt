package app.video

import android.media.MediaPlayer

/** A stored video that cannot be played gives way to the background image. */
class VideoErrorListener(private val fragment: VideoFragment) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        fragment.setVideoVisible(false)
        return true
    }
}
