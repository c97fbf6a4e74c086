/*
 * Tests EvlevanActivity's play, pause and download buttons, with the playback and download
 * services running in-process under Robolectric. Before each test, the binder of a created
 * AudioPlaybackService is registered so the activity's bind reaches it. open builds the activity
 * for a catalog item passed in the test extra, and playAndPause clicks play and then pause while
 * polling the service's media player and the button icon. The download test drives
 * AudioDownloadService by hand and holds its handler's looper to observe the in-progress state. It
 * then checks the stored file, the preference flag and the shared set of downloading songs.
 */
package org.caltaria.amma.evlevan2;

import static app.evlevan.EvlevanTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.db.EvlevanCatalogItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** EvlevanActivity's play/pause and download through the two services, under Robolectric's media player. */
@RunWith(RobolectricTestRunner.class)
public class EvlevanAudioTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private ServiceController<AudioPlaybackService> playback;

    @Before
    public void bindablePlaybackService() {
        // Nulling the shared database instance makes it get built again for this test.
        AmmaDB.instance = null;
        playback = Robolectric.buildService(AudioPlaybackService.class).create();
        // Robolectric answers bindService for this component with the binder of the already
        // created service, so the activity and the test share one mediaPlayer.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlaybackService.class),
                playback.get().onBind(new Intent()));
    }

    @After
    public void stopPlayback() {
        // Destroys the service created in setup so it does not outlive the test.
        playback.destroy();
    }

    private EvlevanActivity open(String song, String filename) {
        // Only the song file name and the filename extra vary between tests; the rest of the
        // catalog item is fixed.
        EvlevanCatalogItem item = new EvlevanCatalogItem(3, "Night Chant", new ArrayList<>(List.of("Hindi")), "d", song, filename, "night.png", 3);
        Intent intent = new Intent(app, EvlevanActivity.class).putExtra("name", filename).putExtra("lang", "Hindi").putExtra("test", item);
        EvlevanActivity activity = Robolectric.buildActivity(EvlevanActivity.class, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    private boolean shows(EvlevanActivity activity, int icon) {
        // Icons are compared by constant state because each getDrawable call returns a new
        // drawable object.
        return activity.binding.playButton.getDrawable().getConstantState().equals(activity.getDrawable(icon).getConstantState());
    }

    private void playAndPause(EvlevanActivity activity) {
        MediaPlayer player = playback.get().mediaPlayer;
        activity.binding.playButton.performClick();
        // The button is not clickable while playback is being prepared, and becomes clickable
        // again once playing.
        assertFalse(activity.binding.playButton.isClickable());
        waitFor(() -> player.isPlaying() && shows(activity, android.R.drawable.ic_media_pause));
        assertTrue(activity.binding.playButton.isClickable());
        assertEquals(View.GONE, activity.binding.audioLoader.getVisibility());

        activity.binding.playButton.performClick();
        waitFor(() -> shows(activity, android.R.drawable.ic_media_play));
        assertFalse(player.isPlaying());
    }

    @Test
    public void playStreamsTheSongAndPauseStopsIt() {
        // Robolectric's media player fails on a source it has no info for, so the streamed address
        // is first given a 60 s length with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://app.mission.example/audioapp/morning.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        EvlevanActivity activity = open("morning.mp3", "morning_prayer");
        // A song that has not been downloaded yet shows the download button.
        assertEquals(View.VISIBLE, activity.binding.downloadButton.getVisibility());
        playAndPause(activity);
    }

    @Test
    public void downloadStoresTheSongThenPlayUsesTheFile() throws Exception {
        EvlevanActivity activity = open("night.mp3", "night_chant");
        activity.binding.downloadButton.performClick();
        // The click starts AudioDownloadService through an intent. Robolectric only records the
        // intent, so the test builds the service itself below.
        Intent started = shadowOf(app).getAllStartedServices().stream()
                .filter(i -> i.getComponent().getClassName().equals(AudioDownloadService.class.getName())).findFirst().get();
        assertEquals("night.mp3", started.getStringExtra("SONG_NAME"));
        // the service's start puts the song in its set of downloads (its handler held back meanwhile):
        // the progress shows instead of the button
        ServiceController<AudioDownloadService> service = Robolectric.buildService(AudioDownloadService.class, started).create();
        // Pausing the service handler's looper holds the download back, so the in-progress state
        // can be seen.
        shadowOf(service.get().serviceHandler.getLooper()).pause();
        service.startCommand(0, 1);
        // While the song is in the set, the progress bar replaces the download button.
        waitFor(() -> activity.binding.downloadProgress.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.downloadButton.getVisibility());
        shadowOf(service.get().serviceHandler.getLooper()).unPause();
        // Done means three things: the audio-prefixed preference flag is set, the song has left
        // downloadingSongs, and the progress bar is hidden.
        waitFor(() -> prefs.getBoolean("audionight.mp3", false)
                && !((Set<?>) AudioDownloadService.downloadingSongs.getValue()).contains("night.mp3")
                && activity.binding.downloadProgress.getVisibility() == View.GONE);

        File file = new File(app.getFilesDir(), "night.mp3");
        assertTrue(file.exists());
        // The stored file must have the same size as the served file under stubs/data/audio.
        assertEquals(Files.size(Path.of("stubs/data/audio/night.mp3")), file.length());
        assertEquals(View.GONE, activity.binding.downloadButton.getVisibility());
        assertEquals("Download completed successfully", ShadowToast.getTextOfLatestToast());

        // Playback now reads the local file URI, so that source needs media info of its own.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        playAndPause(activity);
    }

    @Test
    public void songTheServerLacksFailsWithoutCrashing() {
        // absent.mp3 is a name with no file on the server.
        AudioDownloadService service = Robolectric.buildService(AudioDownloadService.class,
                new Intent(app, AudioDownloadService.class).putExtra("SONG_NAME", "absent.mp3")).create().startCommand(0, 1).get();
        // isStoppedBySelf shows the service ended through its own stopSelf after the failure.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals("Unexpected Error while downloading file", ShadowToast.getTextOfLatestToast());
        // The failed song leaves the set, and neither a file nor the preference flag is left
        // behind.
        assertFalse(((Set<?>) AudioDownloadService.downloadingSongs.getValue()).contains("absent.mp3"));
        assertFalse(new File(app.getFilesDir(), "absent.mp3").exists());
        assertFalse(prefs.getBoolean("audioabsent.mp3", false));
    }
}
