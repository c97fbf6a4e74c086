/*
 * Robolectric tests for the catalog tab and the verse screen it opens. Before each test the shared
 * database is forgotten and the playback service's binder is registered, so the screen's bind
 * succeeds. waitFor drives the main looper in 50 ms steps until a condition holds. open builds the
 * verse screen and waits until its last verse row exists. The tests check row order and colors by
 * language, display preferences read from shared preferences, and that a second download keeps
 * stored verses and the stored ETag on a 304.
 */
package app.evlevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.room.RoomSQLiteQuery;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import app.store.ContentQueryTask;
import org.caltaria.amma.MainActivity;
import org.caltaria.amma.R;
import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.db.EvlevanVersesItem;
import org.caltaria.amma.evlevan2.AudioPlaybackService;
import org.caltaria.amma.evlevan2.EvlevanActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tab 2 and EvlevanActivity against the stand-in's catalog and verses. */
@RunWith(RobolectricTestRunner.class)
public class EvlevanTabTest {
    /**
     * The default preferences the app itself reads, so values written here change what the screens
     * show and let the test read what they saved.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void freshDatabaseAndBindablePlayback() {
        // Forgetting the static instance makes each test build its database again instead of
        // reusing one from an earlier test.
        AmmaDB.instance = null;
        // Robolectric hands this binder to any bindService call for AudioPlaybackService; the
        // service is created here and bound with an empty intent.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioPlaybackService.class),
                Robolectric.buildService(AudioPlaybackService.class).create().get().onBind(new Intent()));
    }

    public static void waitFor(BooleanSupplier condition) {
        // A budget of 20 s; on timeout the loop fails with "timed out" instead of spinning
        // forever.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Advancing the looper clock by 50 ms also runs delayed posts that a plain idle()
            // would leave queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives background threads, such as database or download work,
                // time to post their results before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static ItemViewHolder row(RecyclerView list, int position) {
        // Returns null while the row is not laid out, which is why the waits check for a holder
        // before reading one.
        return (ItemViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static VerseHolder verse(EvlevanActivity activity, int position) {
        return (VerseHolder) activity.binding.versesList.findViewHolderForAdapterPosition(position);
    }

    private EvlevanActivity open(Intent intent, int verses) {
        EvlevanActivity activity = Robolectric.buildActivity(EvlevanActivity.class, intent).setup().get();
        // The wait needs the last row's holder as well as the count, so every row is bound before
        // a test reads it.
        waitFor(() -> activity.adapter.getItemCount() == verses && verse(activity, verses - 1) != null);
        return activity;
    }

    private static Intent intentFor(String name, String lang) {
        // Only name and lang vary between calls. The "test" extra is built the same way each time,
        // with English and Hindi as its languages.
        return new Intent(RuntimeEnvironment.getApplication(), EvlevanActivity.class)
                .putExtra("name", name).putExtra("lang", lang)
                .putExtra("test", new org.caltaria.amma.db.EvlevanCatalogItem(1, "Morning Prayer",
                        new java.util.ArrayList<>(List.of("English", "Hindi")), "d", "morning.mp3", name, "morning.png", 2));
    }

    @Test
    public void tabListsCatalogInSequenceOrderAndLanguageEnablesRowsThatHaveIt() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.getTabLayout().getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        EvlevanFragment fragment = (EvlevanFragment) host.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
        RecyclerView list = fragment.requireView().findViewById(R.id.evlevanVerseContainerScrollView);
        // Exactly three catalog rows are expected, and row 2 must be laid out before the
        // assertions read any row.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && row(list, 2) != null);

        // sequence 0, 1, 2: neither alphabetical nor by id
        assertEquals("Night Chant", row(list, 0).title.getText().toString());
        assertEquals("Evening Hymn", row(list, 1).title.getText().toString());
        assertEquals("Morning Prayer", row(list, 2).title.getText().toString());
        // English by default: only the rows that have it are white and open the verses
        assertEquals(-1, row(list, 1).title.getCurrentTextColor());
        // Rows without the chosen language show -7829368 instead of the -1 used for enabled rows.
        assertEquals(-7829368, row(list, 0).title.getCurrentTextColor());
        assertEquals(View.GONE, row(list, 1).badge.getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).badge.getVisibility());

        List<String> languages = ((LanguageSelectedListener) fragment.spinner.getOnItemSelectedListener()).languages;
        // The spinner's listener holds three languages, and Hindi's position among them is used to
        // select it.
        assertEquals(3, languages.size());
        // Choosing Hindi must both save PREF_LANG and recolor the rows, so the wait checks the
        // preference and row 0's new color together.
        fragment.spinner.setSelection(languages.indexOf("Hindi"));
        waitFor(() -> "Hindi".equals(prefs.getString("PREF_LANG", null)) && row(list, 0) != null
                && row(list, 0).title.getCurrentTextColor() == -1);
        assertEquals(-7829368, row(list, 1).title.getCurrentTextColor());
        assertEquals(-1, row(list, 2).title.getCurrentTextColor());

        // Row 1 lacks Hindi, so its click must start nothing; row 2 has Hindi and must open the
        // verse screen with lang set to Hindi.
        row(list, 1).view.performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        row(list, 2).view.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(EvlevanActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Hindi", started.getStringExtra("lang"));

        // The verse screen is built from the very intent the row started, so the chosen language
        // reaches it.
        EvlevanActivity activity = open(started, 3);
        assertEquals("Morning Prayer line 1 (Hindi)", verse(activity, 1).verseView.getText().toString());
        // The loader must be hidden once the verses are shown.
        assertEquals(View.GONE, activity.binding.versesLoader.getVisibility());
    }

    @Test
    public void versesShowWithDisplayPreferences() {
        EvlevanActivity activity = open(intentFor("morning_prayer", "English"), 3);
        // defaults: size 14, purple, meaning shown; id "0" is not shown
        VerseHolder first = verse(activity, 0);
        assertEquals("", first.idView.getText().toString());
        assertEquals("1", verse(activity, 1).idView.getText().toString());
        assertEquals(14f, first.verseView.getTextSize(), 0.01);
        assertEquals(ContextCompat.getColor(activity, R.color.versePurple), first.verseView.getCurrentTextColor());
        assertEquals("Meaning of line 0", first.meaningView.getText().toString());
        assertEquals(View.VISIBLE, first.meaningView.getVisibility());

        // commit writes synchronously, so the next screen finds size 22, purple mode off and the
        // meaning hidden.
        prefs.edit().putInt("TEXT_SIZE", 22).putBoolean("purple mode", false).putBoolean("HIDE_MEANING", true).commit();
        // A new screen is built so that it reads the changed preferences.
        activity = open(intentFor("morning_prayer", "English"), 3);
        TextView text = verse(activity, 1).verseView;
        assertEquals(22f, text.getTextSize(), 0.01);
        assertEquals(ContextCompat.getColor(activity, R.color.verseText), text.getCurrentTextColor());
        assertEquals(View.GONE, verse(activity, 1).meaningView.getVisibility());
    }

    @Test
    public void secondOpenSendsStoredETagAndKeepsStoredVersesOn304() throws Exception {
        EvlevanActivity first = open(intentFor("evening_hymn", "French"), 2);
        // The ETag is stored per verse set, under "Etag-" followed by the screen's database name.
        String key = "Etag-" + first.uniqueDBName;
        String tag = prefs.getString(key, "");
        assertTrue(tag.length() > 2);

        // Stored verses that differ from the server's: a 304 leaves them, a 200 would replace them.
        EvlevanVersesItem kept = new EvlevanVersesItem(first.uniqueDBName, "[{\"verse\":\"kept\",\"meaning\":\"m\",\"id\":\"1\"}]");
        // The insert runs off the main thread and is joined, so the row exists before the second
        // screen opens.
        Thread write = new Thread(() -> first.ammaDao.insertVerse(kept));
        write.start();
        write.join();
        // One verse is expected now: the stored row, not the server's two.
        EvlevanActivity second = open(intentFor("evening_hymn", "French"), 1);
        // The download runs directly and is joined, so its outcome is final before the stored row
        // is read.
        Thread download = new Thread(() -> EvlevanDownloaderKt.downloadEvlevan(second));
        download.start();
        download.join();
        // acquire takes the number of bind arguments, here one for the title.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM EvlevanVersesItem WHERE title = ?", 1);
        query.bindString(1, second.uniqueDBName);
        FutureTask<Object> stored = new FutureTask<>(new ContentQueryTask(second.ammaDao, query, 2));
        new Thread(stored).start();  // Room refuses the main thread
        // get() blocks until the worker thread finishes; the row must equal the one inserted
        // above.
        assertEquals(List.of(kept), stored.get());
        waitFor(() -> verse(second, 0) != null);
        assertEquals(1, second.adapter.getItemCount());
        assertEquals("kept", verse(second, 0).verseView.getText().toString());
        // The stored tag must be unchanged after the 304.
        assertEquals(tag, prefs.getString(key, ""));
    }
}
