/*
 * Robolectric tests for the events page on the main screen's sixth tab. Setup opens MainActivity,
 * selects tab 5 and finds the page by the pager's tag. It then pumps the main looper until the
 * list holds 14 events. The After step closes and forgets the shared database. Helpers read the
 * adapter's events, the visible range and the month label expected for the middle visible row. The
 * tests compare these with the fragment's own label, its scroll target, its redraws and its share
 * intent.
 */
package app.events;

import static app.videos.YoutubeTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormatSymbols;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.caltaria.amma.MainActivity;
import org.caltaria.amma.R;
import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.events.EventsAdapter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsFragmentTest {
    MainActivity activity;
    EventsFragment fragment;
    RecyclerView list;
    TextView month;

    @Before
    public void showTab() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getTabLayout().getTabAt(5).select();
        idle();
        // Pager adapters tag each page "android:switcher:<pager id>:<position>", so this finds the
        // page at position 5.
        fragment = (EventsFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":5");
        list = fragment.getView().findViewById(R.id.calendarView);
        month = fragment.getView().findViewById(R.id.month);
        // The view model downloads the feed on an IO thread and Room hands the stored rows back.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 14; i++) {
            // At most 200 rounds of 50 ms, about 10 s, after which the tests assert on whatever
            // has arrived.
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    @After
    public void closeDatabase() {
        // Closing the database and clearing the static instance makes the next test build its own
        // database instead of reusing this one.
        if (AmmaDB.instance != null) AmmaDB.instance.close();
        AmmaDB.instance = null;
    }

    static void idle() {
        // Runs each task already queued on the main looper, so posted list and layout updates take
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Counts the list's whole redraws from now on. */
    public static int[] redrawCounter(RecyclerView list) {
        // A one-element array lets the anonymous observer raise a count that the caller keeps
        // reading.
        int[] count = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only whole-list onChanged calls are counted; item-range notifications leave the
                // count as it is.
                count[0]++;
            }
        });
        return count;
    }

    List<EventsAdapter.AmmaEvent> events() {
        return ((EventsAdapter) list.getAdapter()).getEvents();
    }

    int first() {
        return fragment.layoutManager.findFirstVisibleItemPosition();
    }

    boolean visible(int position) {
        return first() <= position && position <= fragment.layoutManager.findLastVisibleItemPosition();
    }

    String header() {
        // The expected label is the month of the row halfway through the visible range; for
        // visible rows 3 to 8 that is row (3 + 8) / 2 = 5.
        int middle = (fragment.layoutManager.findFirstVisibleItemPosition() + fragment.layoutManager.findLastVisibleItemPosition()) / 2;
        return DateFormat.format("MMMM, yyyy", events().get(middle).getStart().getDate()).toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Index of the event just before the first one that starts after now less the adapter's gap. */
    int upcoming() {
        // If the first event after the reference is at index 4, the result is 3; if it is at index
        // 0, max keeps it at 0; if no event is after it, the result is -1.
        long reference = System.currentTimeMillis() - 50065408;
        for (int i = 0; i < events().size(); i++) {
            if (events().get(i).getStart().getDate().getTime() > reference) return Math.max(0, i - 1);
        }
        return -1;
    }

    @Test
    public void rowsShowTheStandInEventsInDateOrderWithDayWeekdaySummaryAndDescription() {
        // Exactly 14 events in strictly increasing start order are expected, so two events with
        // the same start would fail the loop below.
        assertEquals(14, events().size());
        for (int i = 1; i < events().size(); i++) {
            assertTrue(events().get(i - 1).getStart().getDate().before(events().get(i).getStart().getDate()));
        }
        list.scrollToPosition(0);
        idle();
        Date start = events().get(0).getStart().getDate();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(String.valueOf(start.getDate()), text(row, R.id.date_TV));
        // DateFormatSymbols weekdays run 1 to 7 from Sunday, while Date.getDay gives 0 to 6, hence
        // the + 1; a Tuesday (2) reads index 3.
        assertEquals(new DateFormatSymbols().getWeekdays()[start.getDay() + 1], text(row, R.id.day_TV));
        assertEquals("New year gathering", text(row, R.id.place_TV));
        assertEquals("Songs and a shared lunch", text(row, R.id.desc_TV));

        int art = 9;
        assertEquals("Children's art fair", events().get(art).getSummary());
        list.scrollToPosition(art);
        idle();
        // Row 9 must show an empty description text.
        assertEquals("", text(list.findViewHolderForAdapterPosition(art).itemView, R.id.desc_TV));
    }

    @Test
    public void openingScrollsToTheUpcomingEventAndTheHeaderFollowsScrolling() {
        // Rows 0-3 show before the first layout with data; the upcoming one is further down.
        assertEquals("Library cleanup", events().get(upcoming()).getSummary());
        // Nothing in the setup scrolled the list, so first() > 0 shows that the fragment scrolled
        // on its own.
        assertTrue(first() > 0 && visible(upcoming()));
        assertEquals(header(), month.getText().toString());

        list.scrollToPosition(events().size() - 1);
        idle();
        assertTrue(first() > upcoming());
        assertEquals(header(), month.getText().toString());
        // With the last row shown, the label must be the month of the row midway between the first
        // visible row and the last event.
        assertEquals(DateFormat.format("MMMM, yyyy", events().get((first() + events().size() - 1) / 2).getStart().getDate()).toString(),
                month.getText().toString());
    }

    @Test
    public void upcomingButtonScrollsBackToTheEventBeforeTheFirstUpcomingOne() {
        list.scrollToPosition(events().size() - 1);
        idle();
        // The upcoming row must be out of view first; otherwise a click that did nothing would
        // still pass.
        assertTrue(!visible(upcoming()));
        fragment.getView().findViewById(R.id.nextMonthButton).performClick();
        idle();
        assertEquals(upcoming(), first());
        assertEquals(header(), month.getText().toString());
    }

    @Test
    public void aTabShownAgainUpdatesOnlyItsNewList() throws Exception {
        // Counted on the old list, so the last assertion can show that this list got no update
        // once its view was dropped.
        int[] oldRedraws = redrawCounter(list);
        // Tab 0 lets the events page's view go; tab 5 makes it again.
        activity.getTabLayout().getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getTabLayout().getTabAt(5).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView shown = fragment.getView().findViewById(R.id.calendarView);
        // A different RecyclerView instance proves the page's view was rebuilt and not kept.
        assertTrue(shown != list);
        int[] redraws = redrawCounter(shown);
        // The events are stored again, and Room hands them back.
        Thread load = new Thread(() -> EventsViewModelKt.loadEvents(new ViewModelProvider(fragment).get(EventsViewModel.class)));
        load.start();
        load.join();
        await(() -> redraws[0] > 0);
        // Exactly one redraw on the new list and none on the old one show that only the current
        // view reacted to the stored events.
        assertEquals(1, redraws[0]);
        assertEquals(0, oldRedraws[0]);
    }

    @Test
    public void shareOffersTheEventTextInAChooser() {
        int art = 9;
        list.scrollToPosition(art);
        // Taps within the throttle interval of the clock's start are ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(art).itemView.findViewById(R.id.share_IV).performClick();
        // Robolectric records started activities instead of launching them, so the chooser is read
        // back from the activity's shadow.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Date start = events().get(art).getStart().getDate();
        // Expected text: the weekday, day of month, month and year, then the summary on its own
        // line. An exact match also means nothing follows the summary for this event.
        assertEquals(new DateFormatSymbols().getWeekdays()[start.getDay() + 1] + " " + start.getDate() + " "
                + DateFormat.format("MMMM yyyy", start) + "\nChildren's art fair", send.getStringExtra(Intent.EXTRA_TEXT));

        int kitchen = 6;
        list.scrollToPosition(kitchen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(kitchen).itemView.findViewById(R.id.share_IV).performClick();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // When an event has a description, it follows the summary on another line; only the ending
        // is checked here.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nCommunity kitchen day\nCooking for the shelter from 9 am"));
    }
}
