/*
 * Counts the feed rows created since the stored last feed time and publishes that count in
 * FeedFetcher.newFeedCount. When the count is positive, it posts a CountUiTask with the activity
 * and animation to the UI thread. invoke builds a fresh instance through create and calls
 * invokeSuspend directly, which has no suspension point, so the blocking query runs on the calling
 * thread.
 */
package app.splash;

import amma.ui.FeedFetcher;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import app.parcel.Converters;
import app.store.ContentDao;
import app.tasks.CountUiTask;

import org.caltaria.amma.MainActivity;
import org.caltaria.amma.db.AmmaDB;

import androidx.preference.PreferenceManager;
import androidx.room.RoomSQLiteQuery;

import android.app.Activity;
import android.database.Cursor;
import android.view.animation.AlphaAnimation;

import java.io.PrintStream;
import java.util.Date;

public final class FeedCountFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final AlphaAnimation animation;

    public FeedCountFetcher(MainActivity mainActivity, AlphaAnimation alphaAnimation, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.animation = alphaAnimation;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FeedCountFetcher(this.activity, this.animation, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FeedCountFetcher feedCountFetcher = (FeedCountFetcher) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        feedCountFetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Activity activity = this.activity;
        ResultKt.throwOnFailure(result);
        // With no stored value, counting starts from FeedFetcher.sinceTimestamp; the value is
        // treated as epoch milliseconds because it goes into a Date and back out unchanged.
        long lastFeedTime = PreferenceManager.getDefaultSharedPreferences(activity).getLong("last feed time", FeedFetcher.sinceTimestamp);
        Date date = new Date(lastFeedTime);
        PrintStream printStream = System.out;
        printStream.println((Object) "fetching number of new feeds");
        ContentDao contentDao = AmmaDB.companion.getContentDao(activity);
        contentDao.getClass();
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count (*) FROM AmmaFeed WHERE created_at > ?", 1);
        ((Converters) contentDao.converter).getClass();
        query.bindLong(1, date.getTime());
        final AmmaDB ammadb = (AmmaDB) contentDao.db;
        // Room rejects a blocking query made inside a suspending transaction.
        ammadb.assertNotSuspendingTransaction();
        final Cursor cursor = ammadb.query(query, null);
        int count;
        try {
            // An empty cursor yields 0. For example, a stored time of 1000 with three rows whose
            // created_at exceeds it gives 3. The finally closes the cursor and releases the query
            // even if reading fails.
            count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
        FeedFetcher.newFeedCount = count;
        printStream.println((Object) ("New feed NORMAL: " + count));
        if (count > 0) {
            activity.runOnUiThread(new CountUiTask(count, 1, activity, this.animation));
        }
        return Unit.INSTANCE;
    }
}
