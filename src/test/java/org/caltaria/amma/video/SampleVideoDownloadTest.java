/*
 * Tests the sample video download that the splash launches: each file the server serves is written
 * to the files directory and its name is added to the "existing sample videos" preference set,
 * while files it does not serve never appear. A file already on disk but not in the set, and of
 * another size, is replaced. runDownload waits until the splash's lifecycle scope has no child
 * coroutines left.
 */
package org.caltaria.amma.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.caltaria.amma.splashscreen.SplashScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The splash runs VideoDownloader against the stand-in, which serves sample1en..sample3en.mp4 only. */
@RunWith(RobolectricTestRunner.class)
public class SampleVideoDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the splash and waits (main clock held, so it does not move on) until the download it launched ends. */
    private void runDownload() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The lifecycle scope's Job has the coroutines launched in that scope as children, so an
        // empty child list means they have all ended.
        Job scope = JobKt.getJob(LifecycleOwnerKt.getLifecycleScope(splash).getCoroutineContext());
        // Sleeping gives background threads time to run and idling runs what they post to the main
        // looper, for at most 20 s.
        for (long end = System.currentTimeMillis() + 20000; scope.getChildren().iterator().hasNext() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(scope.getChildren().iterator().hasNext());
    }

    @Test
    public void storesAndRecordsEachServedFileAndSkipsTheMissingOnes() throws Exception {
        runDownload();

        assertEquals(Set.of("sample1en.mp4", "sample2en.mp4", "sample3en.mp4"), PreferenceManager
                .getDefaultSharedPreferences(app).getStringSet("existing sample videos", null));
        for (int n = 1; n <= 3; n++) {
            File stored = new File(app.getFilesDir(), "sample" + n + "en.mp4");
            // Each stored file must match, byte for byte, the file the server sends from the stubs
            // data directory.
            assertArrayEquals(Files.readAllBytes(new File("stubs/data/video/sample" + n + "en.mp4").toPath()),
                    Files.readAllBytes(stored.toPath()));
        }
        assertFalse(new File(app.getFilesDir(), "sample4en.mp4").exists());
        assertFalse(new File(app.getFilesDir(), "sample5en.mp4").exists());
    }

    @Test
    public void replacesAnUnrecordedFileOfAnotherSize() throws Exception {
        File stale = new File(app.getFilesDir(), "sample2en.mp4");
        // A three-byte file that the preference set does not record.
        Files.write(stale.toPath(), new byte[] {1, 2, 3});

        runDownload();

        assertArrayEquals(Files.readAllBytes(new File("stubs/data/video/sample2en.mp4").toPath()),
                Files.readAllBytes(stale.toPath()));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getStringSet("existing sample videos", Set.of()).contains("sample2en.mp4"));
    }
}
