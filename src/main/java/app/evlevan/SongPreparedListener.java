package app.evlevan;

import android.media.MediaPlayer;

import androidx.lifecycle.MutableLiveData;

import checks.NullChecks;
import org.caltaria.amma.evlevan2.AudioPlaybackService;

public final class SongPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayer player;
    public final String song;

    public SongPreparedListener(MediaPlayer mediaPlayer, String str) {
        this.player = mediaPlayer;
        this.song = str;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MutableLiveData playbackState = AudioPlaybackService.playbackState;
        MediaPlayer mediaPlayer2 = this.player;
        NullChecks.checkParameter("$this_apply", mediaPlayer2);
        String str = this.song;
        NullChecks.checkParameter("$song", str);
        mediaPlayer2.start();
        AudioPlaybackService.playbackState.postValue(new model.PlaybackEvent(str, Boolean.TRUE));
    }
}
