package app.evlevan;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;
import org.caltaria.amma.evlevan2.AudioPlaybackService;
import kotlin.Pair;

public final class SongPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayer player;
    public final String song;

    public SongPreparedListener(MediaPlayer mediaPlayer, String str) {
        this.player = mediaPlayer;
        this.song = str;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayer mediaPlayer2 = this.player;
        Intrinsics.checkNotNullParameter(mediaPlayer2, "$this_apply");
        String str = this.song;
        Intrinsics.checkNotNullParameter(str, "$song");
        mediaPlayer2.start();
        AudioPlaybackService.playbackState.postValue(new Pair(str, Boolean.TRUE));
    }
}
