package org.caltaria.amma.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import amma.ui.SplashScreenSizer;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The splash's starter runs VideoDownloader against the stand-in, which serves sample1en..sample3en.mp4 only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SampleVideoDownloadTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private void runDownload() throws InterruptedException {
        Job job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new SplashScreenSizer(activity, null));
        for (long end = System.currentTimeMillis() + 20000; !job.isCompleted() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(job.isCompleted());
    }

    @Test
    public void storesAndRecordsEachServedFileAndSkipsTheMissingOnes() throws Exception {
        runDownload();

        assertEquals(Set.of("sample1en.mp4", "sample2en.mp4", "sample3en.mp4"), PreferenceManager
                .getDefaultSharedPreferences(activity).getStringSet("existing sample videos", null));
        for (int n = 1; n <= 3; n++) {
            File stored = new File(activity.getFilesDir(), "sample" + n + "en.mp4");
            assertArrayEquals(Files.readAllBytes(new File("stubs/data/video/sample" + n + "en.mp4").toPath()),
                    Files.readAllBytes(stored.toPath()));
        }
        assertFalse(new File(activity.getFilesDir(), "sample4en.mp4").exists());
        assertFalse(new File(activity.getFilesDir(), "sample5en.mp4").exists());
    }

    @Test
    public void replacesAnUnrecordedFileOfAnotherSize() throws Exception {
        File stale = new File(activity.getFilesDir(), "sample2en.mp4");
        Files.write(stale.toPath(), new byte[] {1, 2, 3});

        runDownload();

        assertArrayEquals(Files.readAllBytes(new File("stubs/data/video/sample2en.mp4").toPath()),
                Files.readAllBytes(stale.toPath()));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
                .getStringSet("existing sample videos", Set.of()).contains("sample2en.mp4"));
    }
}
