/*
 * Runs song download requests off the main thread. Each start command adds the requested song name
 * to a shared LiveData set and passes the name and start id, in a message, to an AudioHandler.
 * That handler is built on a background HandlerThread in onCreate, constructed with 0, and its
 * looper is quit in onDestroy. Messages are therefore only handled between those two calls.
 */
package org.caltaria.amma.evlevan2;

import app.evlevan.AudioHandler;

import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AudioDownloadService extends LifecycleService {
    /**
     * Shared by every instance because it is static. LinkedHashSet keeps names in request order
     * and stores a repeated name only once.
     */
    public static final MutableLiveData downloadingSongs = new MutableLiveData(new LinkedHashSet());
    public AudioHandler serviceHandler;

    @Override // android.app.Service
    public final void onCreate() {
        HandlerThread handlerThread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handlerThread.getLooper();
        // getLooper blocks until the started thread has prepared its looper, so the handler is
        // never built on a null looper.
        Looper looper = handlerThread.getLooper();
        Intrinsics.checkNotNullExpressionValue(looper, "getLooper(...)");
        this.serviceHandler = new AudioHandler(this, looper, 0);
        super.onCreate();
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        // The handler's thread ends with the service.
        this.serviceHandler.getLooper().quitSafely();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // After a START_STICKY restart the intent can be null, so songName is null; that null is
        // still added to the set and sent.
        String songName = intent != null ? intent.getStringExtra("SONG_NAME") : null;
        Bundle bundle = new Bundle();
        bundle.putString("SONG_NAME", songName);
        Set set = (Set) downloadingSongs.getValue();
        if (set != null) {
            set.add(songName);
        }
        // The same mutated set is posted back so that observers are notified; postValue may be
        // called from any thread.
        downloadingSongs.postValue(downloadingSongs.getValue());
        AudioHandler audioHandler = this.serviceHandler;
        Message message = audioHandler != null ? audioHandler.obtainMessage() : null;
        if (message != null) {
            // arg1 carries this request's startId to the handler.
            message.arg1 = startId;
        }
        if (message != null) {
            message.setData(bundle);
        }
        AudioHandler audioHandler2 = this.serviceHandler;
        if (audioHandler2 != null) {
            if (message != null) {
                audioHandler2.sendMessage(message);
            }
        }
        // START_STICKY makes the system recreate the service after it is killed, later calling
        // onStartCommand with a null intent.
        return START_STICKY;
    }
}
