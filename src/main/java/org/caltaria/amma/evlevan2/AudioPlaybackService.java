/*
 * Owns one MediaPlayer for music playback and hands clients a ServiceBinder from onBind. onCreate
 * builds the player with music audio attributes and an AudioHandler on a background HandlerThread,
 * constructed with 1. prepareSong resets the player, points it at a local file or a remote URL,
 * and prepares it asynchronously; SongPreparedListener takes over once preparation finishes.
 * onDestroy stops and releases the player, clears the field, publishes an empty-name, false pair
 * to playbackState and quits the handler's looper.
 */
package org.caltaria.amma.evlevan2;

import app.evlevan.AudioHandler;
import app.evlevan.ServiceBinder;
import app.evlevan.SongPreparedListener;

import kotlin.Pair;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class AudioPlaybackService extends LifecycleService {
    /**
     * Static LiveData holding a Pair of a song name and a Boolean; onDestroy resets it to ("",
     * false).
     */
    public static final MutableLiveData playbackState = new MutableLiveData();
    public static final String SONG_NAME_KEY;
    public final String HAS_AUDIO_FILE_KEY;
    public MediaPlayer mediaPlayer;
    public final ServiceBinder serviceBinder;
    public AudioHandler serviceHandler;

    static {
        SONG_NAME_KEY = "SONG_NAME";
    }

    public AudioPlaybackService() {
        HAS_AUDIO_FILE_KEY = "HAS_AUDIO_FILE";
        this.serviceBinder = new ServiceBinder(this);
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Lets LifecycleService record the bind in its lifecycle before the binder is returned.
        super.onBind(intent);
        return this.serviceBinder;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        this.mediaPlayer = mediaPlayer;
        HandlerThread handlerThread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handlerThread.getLooper();
        Looper looper = handlerThread.getLooper();
        Intrinsics.checkNotNullExpressionValue(looper, "getLooper(...)");
        this.serviceHandler = new AudioHandler(this, looper, 1);
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        // Both steps are skipped when the player was never created or has already been cleared.
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
        this.mediaPlayer = null;
        // setValue must run on the main thread, where onDestroy is called.
        playbackState.setValue(new Pair("", Boolean.FALSE));
        // The handler's thread ends with the service.
        this.serviceHandler.getLooper().quitSafely();
    }

    /**
     * hasAudioFile picks the source. With true, name "a.mp3" resolves to the files directory path
     * plus "/a.mp3"; with false, the name is appended to the fixed base URL. When mediaPlayer is
     * null, nothing happens.
     */
    public final void prepareSong(String songName, boolean hasAudioFile) {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                // reset returns the player to its idle state, the only state in which
                // setDataSource is accepted; a second song could not be loaded without it.
                mediaPlayer.reset();
                if (hasAudioFile) {
                    Uri songUri = Uri.fromFile(new File(getFilesDir().getAbsolutePath() + "/" + songName));
                    mediaPlayer.setDataSource(getApplicationContext(), songUri);
                } else {
                    mediaPlayer.setDataSource("https://app.mission.example/audioapp/".concat(songName));
                }
                mediaPlayer.setOnPreparedListener(new SongPreparedListener(mediaPlayer, songName));
                // prepareAsync returns at once; playback setup continues in the listener
                // registered just above.
                mediaPlayer.prepareAsync();
            }
        } catch (Throwable throwable) {
            // Any failure, including IOException from setDataSource, propagates unchanged and
            // undeclared.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast a no-op at runtime, so the original throwable is thrown;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
