package app.splash;

import amma.ui.FeedFetcher;

import R2.i_2;

import W2.h;

import c3.p_2;

import U2.d_2;

import l3.s_2;

import app.parcel.Converters;
import app.store.ContentDao;
import app.tasks.CountUiTask;

import org.caltaria.amma.MainActivity;
import org.caltaria.amma.db.AmmaDB;

import r0.o_2;

import android.app.Activity;
import android.database.Cursor;
import android.view.animation.AlphaAnimation;

import java.io.PrintStream;
import java.util.Date;

public final class FeedCountFetcher extends h implements p_2 {
    public final MainActivity activity;
    public final AlphaAnimation animation;

    public FeedCountFetcher(MainActivity mainActivity, AlphaAnimation alphaAnimation, d_2 continuation) {
        super(continuation);
        this.activity = mainActivity;
        this.animation = alphaAnimation;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new FeedCountFetcher(this.activity, this.animation, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Builds a fresh instance and runs it at once with the unit value.
        FeedCountFetcher feedCountFetcher = (FeedCountFetcher) create((s_2) obj, (d_2) obj2);
        i_2 unit = i_2.a;
        feedCountFetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Activity activity = this.activity;
        s1.a_2.i0(obj);
        // With no stored time, FeedFetcher.sinceTimestamp is the lower bound.
        long lastFeedTime = m2.b_2.x(activity).getLong("last feed time", FeedFetcher.sinceTimestamp);
        Date date = new Date(lastFeedTime);
        PrintStream printStream = System.out;
        printStream.println((Object) "fetching number of new feeds");
        ContentDao contentDao = AmmaDB.migrationCache.getContentDao(activity);
        contentDao.getClass();
        // Counts rows created strictly after the last feed time, through one bind argument.
        final o_2 query = o_2.i(1, "SELECT count (*) FROM AmmaFeed WHERE created_at > ?");
        ((Converters) contentDao.converter).getClass();
        // Bound as epoch milliseconds.
        query.r(1, date.getTime());
        final AmmaDB ammadb = (AmmaDB) contentDao.db;
        ammadb.b();
        final Cursor cursor = ammadb.j(query, null);
        int count;
        try {
            // An empty cursor counts as 0.
            count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // Cursor and query are released even when reading fails.
            cursor.close();
            query.w();
        }
        // Overwritten on every run, including with 0.
        FeedFetcher.attempts = count;
        printStream.println((Object) ("New feed NORMAL: " + count));
        if (count > 0) {
            // View changes must run on the UI thread; nothing is posted when there is nothing new.
            activity.runOnUiThread(new CountUiTask(count, 1, activity, this.animation));
        }
        return i_2.a;
    }
}
