/*
 * A Handler that runs on the looper it is given and does one of two jobs, chosen by type. For type
 * 0 it downloads the file named in the message from a fixed base URL into the owner service's
 * files directory. It then marks the song finished in default shared preferences and takes it out
 * of the shared downloadingSongs set. For type 1 it passes the song name and the has-file flag to
 * the playback service's prepareSong. The owner must be the service class that matches type, since
 * each branch casts it.
 */
package app.evlevan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import org.caltaria.amma.evlevan2.AudioDownloadService;
import org.caltaria.amma.evlevan2.AudioPlaybackService;

public final class AudioHandler extends Handler {
    // 0: audio download, 1: audio playback.
    public final int type;
    /**
     * Cast to AudioDownloadService when type is 0 and to AudioPlaybackService when type is 1; a
     * service that does not match the type makes handleMessage throw ClassCastException.
     */
    public Object owner;

    @Override
    public final void handleMessage(Message message) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(message, "msg");
                String songName = message.getData().getString("SONG_NAME", "");
                Intrinsics.checkNotNullExpressionValue(songName, "getString(...)");
                AudioDownloadService audioDownloadService = (AudioDownloadService) this.owner;
                Toast.makeText(audioDownloadService.getBaseContext(), "Download in progress...", Toast.LENGTH_SHORT).show();
                try {
                    try {
                        URL url = new URL("https://audio.example/files/".concat(songName));
                        URLConnection connection = url.openConnection();
                        Intrinsics.checkNotNullExpressionValue(connection, "openConnection(...)");
                        connection.connect();
                        // getContentLength returns an int, which is -1 when the server sends no
                        // length, and it is widened to long here. With -1 neither size check below
                        // can match, so no completion flag is written.
                        long contentLength = connection.getContentLength();
                        File file = new File(audioDownloadService.getFilesDir().getAbsolutePath() + "/" + songName);
                        // A file already on disk with the same size is flagged as downloaded, but
                        // the download below still runs and rewrites it.
                        if (file.exists() && file.length() == contentLength) {
                            PreferenceManager.getDefaultSharedPreferences(audioDownloadService.getBaseContext()).edit().putBoolean("audio".concat(songName), true).apply();
                        }
                        // url.openStream opens a fresh connection whose body is read here; the
                        // earlier connection only supplied the length.
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                        // This resolves to the same files-directory path as the File built above;
                        // opening a FileOutputStream on it truncates any earlier content.
                        File songFile = audioDownloadService.getFileStreamPath(songName);
                        FileOutputStream fileOutputStream = new FileOutputStream(songFile);
                        byte[] buffer = new byte[8192];
                        while (true) {
                            int read = bufferedInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            } else {
                                fileOutputStream.write(buffer, 0, read);
                            }
                        }
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        // The flag key is "audio" plus the name and is set only when the bytes on
                        // disk equal the reported length, e.g. 3000000 written against a 3000000
                        // header.
                        if (songFile.exists() && songFile.length() == contentLength) {
                            PreferenceManager.getDefaultSharedPreferences(audioDownloadService.getBaseContext()).edit().putBoolean("audio" + songName, true).apply();
                        }
                        Toast.makeText(audioDownloadService.getBaseContext(), "Download completed successfully", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Log.e(AudioDownloadService.class.getCanonicalName(), e.getLocalizedMessage());
                        Toast.makeText(audioDownloadService.getBaseContext(), "Unexpected Error while downloading file", Toast.LENGTH_SHORT).show();
                    }
                } catch (Throwable th) {
                    MutableLiveData downloadingSongs = AudioDownloadService.downloadingSongs;
                    Set set = (Set) downloadingSongs.getValue();
                    if (set != null) {
                        set.remove(songName);
                    }
                    // The set is changed in place, so posting the same instance is what tells
                    // observers. postValue can be called from this handler's looper thread.
                    downloadingSongs.postValue(downloadingSongs.getValue());
                    throw th;
                }
                MutableLiveData downloadingSongs = AudioDownloadService.downloadingSongs;
                Set set = (Set) downloadingSongs.getValue();
                if (set != null) {
                    set.remove(songName);
                }
                downloadingSongs.postValue(downloadingSongs.getValue());
                // stopSelf(startId) stops the service only if arg1 is its most recent start id, so
                // a download that is still queued keeps it alive.
                audioDownloadService.stopSelf(message.arg1);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(message, "msg");
                String song = message.getData().getString(AudioPlaybackService.SONG_NAME_KEY);
                // The name key is read as a static constant, but the flag key is read from the
                // owner instance; a missing flag reads as false.
                boolean hasAudioFile = message.getData().getBoolean(((AudioPlaybackService) this.owner).HAS_AUDIO_FILE_KEY);
                // Throws if the message carried no song name, before prepareSong is reached.
                Intrinsics.checkNotNull(song);
                AudioPlaybackService audioPlaybackService = (AudioPlaybackService) this.owner;
                audioPlaybackService.prepareSong(song, hasAudioFile);
                return;
        }
    }

    public AudioHandler(LifecycleService lifecycleService, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.owner = lifecycleService;
    }
}
