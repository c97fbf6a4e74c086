/*
 * Robolectric tests of the main screen: six tabs with icons, the full-screen mode that hides the
 * tab bar on the first tab until a short tap brings it back, and a new-feeds badge that counts
 * feeds newer than a stored time. JUnit makes a new test instance per method, so each test gets a
 * fresh activity from the field initializer, and the static database instance is closed and
 * cleared afterwards so the next test opens its own. Waits poll the main looper with short real
 * sleeps while background work finishes, each bounded at 10 s.
 */
package org.caltaria.amma.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.AmmaFeed;
import app.feed.FeedFragment;
import app.feed.FeedItemViewHolder;
import app.feed.NewFeedsViewHolder;
import app.store.ContentDao;

import com.google.android.material.tabs.TabLayout;

import java.util.Date;

import org.caltaria.amma.MainActivity;
import org.caltaria.amma.R;
import org.caltaria.amma.db.AmmaDB;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @After
    public void closeDatabase() {
        // A handle left in the static field would be reused by the next test's activity, so it is
        // closed and nulled.
        if (AmmaDB.instance != null) AmmaDB.instance.close();
        AmmaDB.instance = null;
    }

    @Test
    public void hasSixTabsWithIcons() {
        TabLayout tabs = activity.getTabLayout();
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
    }

    @Test
    public void aShortTapOnTheVideoTabBringsTheTabBarBackAndSelectingItAgainHidesIt() {
        // Idling runs posted work first, which must leave the first tab in full screen.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFullScreen);
        long down = SystemClock.uptimeMillis();
        // A down and an up 100 ms apart at the same point make a short tap, which must leave full
        // screen and fade the tab bar in to full alpha.
        activity.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 200, 0));
        activity.onTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        assertFalse(activity.isFullScreen);
        assertEquals(1f, tabBarAlphaAfterItsFade(), 0f);

        // Going to tab 3 and back to tab 0 must re-enter full screen and fade the bar out to alpha
        // 0.
        activity.getTabLayout().getTabAt(3).select();
        activity.getTabLayout().getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFullScreen);
        assertEquals(0f, tabBarAlphaAfterItsFade(), 0f);
    }

    @Test
    public void newFeedsShowOnTheBadgeAndAtTheTopOfTheFeedsTabUntilTheVisitHidesTheBadge() throws Exception {
        long now = System.currentTimeMillis();
        // The last feed time is one hour back, so of the three feeds below the two-hour-old one is
        // already seen and the ones a minute old and just now are new, which gives the count 2.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("last feed time", now - 3600000).commit();
        ContentDao dao = AmmaDB.companion.getContentDao(activity);
        // The inserts run on another thread and are joined, so all three rows exist before
        // setNormal starts the count.
        Thread insert = new Thread(() -> {
            dao.insert(new AmmaFeed("old", new Date(now - 7200000), "seen", "<p>seen</p>", null, 1, "web"));
            dao.insert(new AmmaFeed("new1", new Date(now - 60000), "new", "<p>new</p>", null, 1, "web"));
            dao.insert(new AmmaFeed("new2", new Date(now), "newer", "<p>newer</p>", null, 1, "web"));
        });
        insert.start();
        insert.join();

        activity.setNormal();
        // The count runs on an IO thread and posts CountUiTask to the main looper.
        while (activity.getNewFeeds().getText().length() == 0 && System.currentTimeMillis() < now + 10000) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("2", activity.getNewFeeds().getText().toString());
        // The badge must run the tab bar's own animation, so both fade together.
        assertSame(activity.getTabLayout().getAnimation(), activity.getNewFeeds().getAnimation());

        // The feeds tab shows the count as its first row, above the feeds.
        activity.getTabLayout().getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        // The tag has the form "android:switcher:<pager id>:<position>", here position 3.
        FeedFragment page = (FeedFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3");
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        // Four rows are expected: the count row plus the three feeds.
        while (list.getAdapter().getItemCount() < 4 && System.currentTimeMillis() < now + 10000) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Measuring and laying out the list creates the view holders that
        // findViewHolderForAdapterPosition returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        assertEquals("2 new feed", ((NewFeedsViewHolder) list.findViewHolderForAdapterPosition(0)).getCountText().getText().toString());
        assertEquals("newer", ((FeedItemViewHolder) list.findViewHolderForAdapterPosition(1)).getTitleText().getText().toString());

        // On through tabs 4 and 5 the feeds page is let go and its visit clears the count; back on tab 0 the badge is
        // hidden, with no kept fade that would still draw it.
        activity.getTabLayout().getTabAt(4).select();
        activity.getTabLayout().getTabAt(5).select();
        ShadowLooper.idleMainLooper();
        activity.getTabLayout().getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, activity.getNewFeeds().getVisibility());
        assertNull(activity.getNewFeeds().getAnimation());
    }

    /**
     * Starting the fade at time 0 and sampling it at its duration gives the alpha at the end of
     * the fade without running the animation.
     */
    private float tabBarAlphaAfterItsFade() {
        Animation fade = activity.getTabLayout().getAnimation();
        fade.setStartTime(0);
        Transformation end = new Transformation();
        fade.getTransformation(fade.getDuration(), end);
        return end.getAlpha();
    }
}
