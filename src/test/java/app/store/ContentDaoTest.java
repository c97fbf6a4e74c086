/*
 * Checks the DAO's writes and reads against a Room database built for the plain Application under
 * Robolectric. Writes run through onIo on one background thread, and the test waits for them to
 * finish. Reads go through read, which wraps a ContentQueryTask in Room's invalidation-tracker
 * LiveData and pumps the main looper until a value arrives. Each read passes a kind number paired
 * with its table: 0 for feeds, 1 for catalog, 2 for verses, 3 for events and 4 for photos. The
 * last test writes a version-19 file by hand before the DAO opens it, so Room must migrate it.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.feed.AmmaFeed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.db.EvlevanCatalogItem;
import org.caltaria.amma.db.EvlevanVersesItem;
import org.caltaria.amma.events.EventsAdapter;
import org.caltaria.amma.photos.PhotosAdapter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A single thread keeps the writes inside one onIo call in order and off the main thread,
     * where Room refuses queries by default.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void closeDatabase() {
        // Nulling the shared instance makes the next test's getContentDao build a new database.
        // The executor is shut down because each test instance creates its own.
        if (AmmaDB.instance != null) AmmaDB.instance.close();
        AmmaDB.instance = null;
        io.shutdown();
    }

    private <T> T onIo(Callable<T> work) throws Exception {
        // get blocks until the work ends and rethrows any failure wrapped in ExecutionException,
        // so a failing insert fails the test.
        return io.submit(work).get();
    }

    // Reads a table the way the view models do: Room LiveData over a ContentQueryTask.
    private static List<?> read(ContentDao dao, String table, String sql, int kind, String... args) {
        // Room's argument indexes start at 1, hence i + 1. The query is sized to the number of
        // arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) query.bindString(i + 1, args[i]);
        LiveData<List<?>> live = ((AmmaDB) dao.db).getInvalidationTracker().createLiveData(new String[]{table}, new ContentQueryTask(dao, query, kind));
        AtomicReference<List<?>> value = new AtomicReference<>();
        // observeForever needs no lifecycle owner. LiveData starts the query when it gains its
        // first active observer.
        live.observeForever(value::set);
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s of wall-clock time. On timeout it returns null, and the caller's
        // equality check then fails.
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value.get();
    }

    private static AmmaFeed feed(String id, long time, String title) {
        // Only id, time and title vary, and the body is the title wrapped in a paragraph. Two
        // calls with the same arguments therefore build matching values for the assertions to
        // compare against.
        return new AmmaFeed(id, new Date(time), title, "<p>" + title + "</p>", null, 1, "web");
    }

    @Test
    public void feedsReplaceByKeyAndReadBackNewestFirst() throws Exception {
        ContentDao dao = AmmaDB.companion.getContentDao(context);
        onIo(() -> {
            dao.insert(feed("a", 1000, "old"));
            dao.insert(feed("b", 3000, "newest"));
            // Same id a with a later time: the stored row must be replaced rather than duplicated,
            // which leaves two rows.
            dao.insert(feed("a", 2000, "replaced"));
            return null;
        });
        List<?> feeds = read(dao, "AmmaFeed", "SELECT * FROM AmmaFeed ORDER BY created_at DESC", 0);
        // Descending created_at puts b at 3000 before a at 2000. The first a, at 1000, is gone.
        assertEquals(Arrays.asList(feed("b", 3000, "newest"), feed("a", 2000, "replaced")), feeds);
    }

    @Test
    public void everyOtherTableInsertsAndReadsBack() throws Exception {
        ContentDao dao = AmmaDB.companion.getContentDao(context);
        EvlevanCatalogItem song = new EvlevanCatalogItem(7, "Title", new ArrayList<>(Arrays.asList("en", "ml")), "desc", null, "f.mp3", "m.png", 2);
        EvlevanCatalogItem first = new EvlevanCatalogItem(3, "First", new ArrayList<>(), "d", "s.mp3", "g.mp3", "n.png", 1);
        EventsAdapter.AmmaEvent event = new EventsAdapter.AmmaEvent("e1", "Place", null, new EventsAdapter.Date(new Date(5000)));
        PhotosAdapter.AmmaPhoto photo = new PhotosAdapter.AmmaPhoto("p1", "Photo", "https://img.example/p1.png", "1.5");
        onIo(() -> {
            ((AmmaDB) dao.db).runInTransaction(() -> {
                ((EntityInsertAdapter) dao.catalogInsert).insert(Arrays.asList(song, first));
                ((EntityInsertAdapter) dao.eventInsert).insert(Arrays.asList(event));
                ((VersesPhotoInsertAdapter) dao.photoInsert).insert(Arrays.asList(photo));
            });
            dao.insertVerse(new EvlevanVersesItem("song-en", "[{\"verse\":\"v\"}]"));
            return null;
        });
        // Sorted by sequenceNumber, first comes before song even though it was inserted with it in
        // second place.
        assertEquals(Arrays.asList(first, song), read(dao, "EvlevanCatalogItem", "SELECT * FROM EvlevanCatalogItem ORDER BY sequenceNumber ASC", 1));
        assertEquals(Arrays.asList(new EvlevanVersesItem("song-en", "[{\"verse\":\"v\"}]")),
                read(dao, "EvlevanVersesItem", "SELECT * FROM EvlevanVersesItem WHERE title = ?", 2, "song-en"));
        assertEquals(Arrays.asList(event), read(dao, "AmmaEvent", "SELECT * FROM AmmaEvent ORDER BY start ASC", 3));
        assertEquals(Arrays.asList(photo), read(dao, "AmmaPhoto", "SELECT * FROM AmmaPhoto", 4));
    }

    @Test
    public void aVersion19DatabaseMigratesTo20() throws Exception {
        // Writes a bare version-19 file at the path the database uses, with only two columns,
        // before any DAO exists. Opening it afterwards must run the migration to 20.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("amma.db").getPath(), null);
        old.execSQL("CREATE TABLE AmmaFeed (id TEXT PRIMARY KEY, created_at INTEGER)");
        old.setVersion(19);
        old.close();
        ContentDao dao = AmmaDB.companion.getContentDao(context);
        onIo(() -> {
            dao.insert(feed("a", 1000, "after migration"));
            return null;
        });
        List<?> feeds = read(dao, "AmmaFeed", "SELECT * FROM AmmaFeed ORDER BY created_at DESC", 0);
        assertEquals(Arrays.asList(feed("a", 1000, "after migration")), feeds);
        // The migrated row reads mediaUrl back as null.
        assertNull(((AmmaFeed) feeds.get(0)).mediaUrl);
    }
}
