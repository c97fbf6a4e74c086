/*
 * Drives the main screen under Robolectric to its fifth tab and waits until the photo list fills
 * from the database. It then checks that a tap on a photo starts the viewer with that photo's
 * position and the full title and image lists. Next it switches tabs away and back, and checks
 * that a table change redraws only the recreated list, not the old one. The teardown resets the
 * shared Glide and database singletons so that each test starts fresh.
 */
package app.gallery;

import static app.videos.YoutubeTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.events.EventsFragmentTest;

import org.caltaria.amma.MainActivity;
import org.caltaria.amma.R;
import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.photos.PhotoActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoListFragmentTest {
    @After
    public void tearDown() {
        // Glide and AmmaDB.instance are process-wide. Closing and nulling the database makes the
        // next test build a new one instead of reusing a closed connection.
        Glide.tearDown();
        if (AmmaDB.instance != null) AmmaDB.instance.close();
        AmmaDB.instance = null;
    }

    @Test
    public void tabListsTheStandInPhotosAndATapOpensTheViewerAtThatPhoto() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 4 is the photos page. The fragment is then found by the tag the pager gives
        // its pages, which is built from the pager id and the position.
        activity.getTabLayout().getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoListFragment fragment = (PhotoListFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":4");
        RecyclerView list = fragment.getView().findViewById(R.id.photo_recycler_view);
        // The view model downloads the feed on an IO thread and Room hands the stored rows back.
        for (int i = 0; i < 200 && list.getChildCount() < 2; i++) {
            // Each pass runs queued main-thread work and then sleeps 50 ms so the background load
            // can finish. The loop stops at two laid-out children or after 200 passes, roughly 10
            // s.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The adapter holds three photos, while the view checks below only need the first two rows
        // to be laid out.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Sunrise over the hall", ((TextView) list.getChildAt(0).findViewById(R.id.photo_item_title)).getText().toString());
        assertEquals("Garden path", ((TextView) list.getChildAt(1).findViewById(R.id.photo_item_title)).getText().toString());

        View image = list.getChildAt(1).findViewById(R.id.photo_item_image);
        assertTrue(image.performClick());
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
        // Clicking the second row's image sends position 1 in the number extra. Both lists come in
        // adapter order.
        assertEquals(1, viewer.getIntExtra("number", -1));
        assertEquals(new ArrayList<>(Arrays.asList("Sunrise over the hall", "Garden path", "Lake at noon")), viewer.getStringArrayListExtra("title_list"));
        assertEquals(new ArrayList<>(Arrays.asList("https://feed.example:8101/photos/sunrise.png",
                "https://feed.example:8101/photos/garden.png", "https://feed.example:8101/photos/lake.png")), viewer.getStringArrayListExtra("photo_list"));

        // Tab 0 lets the page's view go and tab 4 makes it again: a change of the photos reaches the new list alone.
        int[] oldRedraws = EventsFragmentTest.redrawCounter(list);
        // The counter hooked onto the old list must still read zero at the end, which shows the
        // old view no longer gets updates.
        activity.getTabLayout().getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getTabLayout().getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView shown = fragment.getView().findViewById(R.id.photo_recycler_view);
        int[] redraws = EventsFragmentTest.redrawCounter(shown);
        // Marking the AmmaPhoto table as changed makes Room re-run the LiveData query, so the
        // photos are delivered again without any new rows.
        AmmaDB.instance.getInvalidationTracker().notifyObserversByTableNames("AmmaPhoto");
        await(() -> redraws[0] > 0);
        // One invalidation must give exactly one redraw of the recreated list.
        assertEquals(1, redraws[0]);
        assertEquals(0, oldRedraws[0]);
    }
}
