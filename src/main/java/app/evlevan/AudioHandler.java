package app.evlevan;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import org.caltaria.amma.evlevan2.AudioDownloadService;
import org.caltaria.amma.evlevan2.AudioPlaybackService;
import player.PlayerController;
import player.PlayerEvent;
import preferences.PreferenceHelper;

public final class AudioHandler extends Handler {
    // 0: audio download, 1: audio playback, 2: dialog buttons, 3: player client messages.
    public final int type;
    public Object owner;

    public AudioHandler() {
        super();
        this.type = 2;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(message, "msg");
                String string = message.getData().getString("SONG_NAME", "");
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                AudioDownloadService audioDownloadService = (AudioDownloadService) this.owner;
                Toast.makeText(audioDownloadService.getBaseContext(), "Download in progress...", 0).show();
                try {
                    try {
                        URL url = new URL("https://audio.example/files/".concat(string));
                        URLConnection openConnection = url.openConnection();
                        Intrinsics.checkNotNullExpressionValue(openConnection, "openConnection(...)");
                        openConnection.connect();
                        long contentLength = openConnection.getContentLength();
                        File file = new File(audioDownloadService.getFilesDir().getAbsolutePath() + "/" + string);
                        if (file.exists() && file.length() == contentLength) {
                            PreferenceHelper.getPreferences(audioDownloadService.getBaseContext()).edit().putBoolean("audio".concat(string), true).apply();
                        }
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                        File fileStreamPath = audioDownloadService.getFileStreamPath(string);
                        FileOutputStream fileOutputStream = new FileOutputStream(fileStreamPath);
                        byte[] bArr = new byte[8192];
                        while (true) {
                            int read = bufferedInputStream.read(bArr);
                            if (read == -1) {
                                break;
                            } else {
                                fileOutputStream.write(bArr, 0, read);
                            }
                        }
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        if (fileStreamPath.exists() && fileStreamPath.length() == contentLength) {
                            PreferenceHelper.getPreferences(audioDownloadService.getBaseContext()).edit().putBoolean("audio" + string, true).apply();
                        }
                        Toast.makeText(audioDownloadService.getBaseContext(), "Download completed successfully", 0).show();
                    } catch (Exception e) {
                        Log.e(AudioDownloadService.class.getCanonicalName(), e.getLocalizedMessage());
                        Toast.makeText(audioDownloadService.getBaseContext(), "Unexpected Error while downloading file", 0).show();
                    }
                } catch (Throwable th) {
                    LiveData downloadedSongs = AudioDownloadService.downloadedSongs;
                    Set set = (Set) downloadedSongs.getValue();
                    if (set != null) {
                        set.remove(string);
                    }
                    downloadedSongs.postValue(downloadedSongs.getValue());
                    throw th;
                }
                LiveData downloadedSongs = AudioDownloadService.downloadedSongs;
                Set set = (Set) downloadedSongs.getValue();
                if (set != null) {
                    set.remove(string);
                }
                downloadedSongs.postValue(downloadedSongs.getValue());
                audioDownloadService.stopSelf(message.arg1);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(message, "msg");
                MutableLiveData playbackState = AudioPlaybackService.playbackState;
                String string2 = message.getData().getString(AudioPlaybackService.SONG_NAME_KEY);
                boolean z = message.getData().getBoolean(((AudioPlaybackService) this.owner).HAS_AUDIO_FILE_KEY);
                Intrinsics.checkNotNull(string2);
                AudioPlaybackService audioPlaybackService = (AudioPlaybackService) this.owner;
                audioPlaybackService.prepareSong(string2, z);
                return;
            case 2:
                int i2 = message.what;
                if (i2 != -3 && i2 != -2 && i2 != -1) {
                    if (i2 == 1) {
                        ((DialogInterface) message.obj).dismiss();
                        return;
                    }
                    return;
                }
                ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.owner).get(), message.what);
                return;
            default:
                int i3 = message.what;
                int i4 = 0;
                if (i3 == 3) {
                    callbacks.PlayerEventData obj = (callbacks.PlayerEventData) message.obj;
                    PlayerController playerController = (PlayerController) this.owner;
                    playerController.dispatch();
                    return;
                } else if (i3 == 4) {
                    synchronized (((PlayerController) this.owner).listeners) {
                        PlayerController playerController2 = (PlayerController) this.owner;
                        if (!playerController2.active) {
                            return;
                        } else {
                            i4 = 1;
                        }
                        if (playerController2.player == null) {
                            i4 = 0;
                        }
                        if (i4 != 0 && ((PlayerController) this.owner).listeners.contains(message.obj)) {
                            ((callbacks.PlayerEventCallback) message.obj).run();
                            return;
                        }
                        return;
                    }
                }
                if ((i3 != 2 || ((PlayerController) this.owner).player != null) && (i3 == 2 || i3 == 1)) {
                    ((PlayerEvent) message.obj).run();
                    return;
                }
                return;
        }
    }

    public AudioHandler(LifecycleService lifecycleService, Looper looper, int i) {
        super(looper);
        this.type = i;
        this.owner = lifecycleService;
    }

    public AudioHandler(PlayerController playerController) {
        super();
        this.type = 3;
        this.owner = playerController;
    }
}
