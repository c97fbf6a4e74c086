/*
 * Tests of tab 0 on the main screen. With a recorded sample name, the fragment plays that file
 * from the files directory and hides the background image; with none, the video view stays hidden
 * with no path and the background shows. Both the icon and its label start the letters screen.
 * openVideoTab builds the main activity, idles the looper and looks up page 0 by the pager's
 * fragment tag.
 */
package org.caltaria.amma.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.preference.PreferenceManager;

import app.video.VideoFragment;

import java.util.Set;

import org.caltaria.amma.MainActivity;
import org.caltaria.amma.R;
import org.caltaria.amma.home.WriteToAmmaActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

/** Tab 0 of the main screen: a recorded sample video or, with none, the background image. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {
    private MainActivity activity;

    private VideoFragment openVideoTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (VideoFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
    }

    @Test
    public void playsARecordedVideoFromTheFilesDirectory() {
        // Committed before the activity is built, so the fragment sees the set when it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putStringSet("existing sample videos", Set.of("sample2en.mp4")).commit();

        VideoFragment fragment = openVideoTab();

        VideoView videoView = fragment.getVideoView();
        ShadowVideoView shadow = shadowOf(videoView);
        // The expected path is the files directory, a slash and the recorded name.
        assertEquals(activity.getFilesDir().getAbsolutePath() + "/sample2en.mp4", shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.VISIBLE, videoView.getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(org.caltaria.amma.R.id.video_background).getVisibility());
    }

    @Test
    public void showsTheBackgroundImageWhenNoVideoIsRecorded() {
        // Nothing is recorded in the preferences in this test.
        VideoFragment fragment = openVideoTab();

        assertEquals(View.GONE, fragment.getVideoView().getVisibility());
        assertNull(shadowOf(fragment.getVideoView()).getVideoPath());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(org.caltaria.amma.R.id.video_background).getVisibility());
    }

    @Test
    public void iconAndLabelEachOpenTheLettersScreen() {
        VideoFragment fragment = openVideoTab();

        // Each click's intent is consumed when read, so the second check sees only the label's own
        // start.
        for (View view : new View[] {fragment.getWriteToAmma(), fragment.getWriteToAmmaTV()}) {
            view.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WriteToAmmaActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
