/*
 * A MediaPlayer prepared-callback bound to one player and one song name. When preparation
 * completes, it starts that player and posts the song name paired with true to
 * AudioPlaybackService's shared playbackState.
 */
package app.evlevan;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;
import org.caltaria.amma.evlevan2.AudioPlaybackService;
import kotlin.Pair;

public final class SongPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayer player;
    public final String song;

    public SongPreparedListener(MediaPlayer player, String song) {
        this.player = player;
        this.song = song;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayer player = this.player;
        Intrinsics.checkNotNullParameter(player, "$this_apply");
        String song = this.song;
        Intrinsics.checkNotNullParameter(song, "$song");
        // It starts the stored player rather than the callback argument; calling start is valid
        // only once preparation has finished, which this callback signals.
        player.start();
        AudioPlaybackService.playbackState.postValue(new Pair(song, Boolean.TRUE));
    }
}
