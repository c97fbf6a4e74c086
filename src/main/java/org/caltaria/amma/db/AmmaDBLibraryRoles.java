/*
 * Holds a database's open helper, invalidation tracker, transaction lock and per-thread
 * transaction marker, and guards queries with thread checks. Subclasses supply the tracker and the
 * open helper through the two abstract factories. internalOpenHelper must be assigned before any
 * query, as getOpenHelper throws while it is null. queryWithSignal runs the main-thread check,
 * then the suspending-transaction check, then hands the query to the helper's L() object.
 */
package org.caltaria.amma.db;

// RoomDatabase copied field for field under the app's name (library role, out of the build: AmmaDB now
// extends the real androidx.room.RoomDatabase). Kept unchanged from AmmaDB.java.

import B1.F_2;

import S2.n_2;
import S2.o_2;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import g.p_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import r0.b_2;
import r0.k_2;

import app.store.ContentDao;
import app.store.Migration19To20;

import v0.c_2;

public abstract class AmmaDB {

    public u0.a_2 internalOpenHelper;
    /**
     * When true, assertNotMainThread returns without checking the thread.
     */
    public boolean allowMainThreadQueries;
    public List<Object> autoMigrations;
    public Executor queryExecutor;
    public p_2 transactionExecutor;
    public final k_2 invalidationTracker;
    public final LinkedHashMap<Class<?>, Object> typeConverters;
    public final ReentrantReadWriteLock transactionLock;
    /**
     * Per thread; a non-null value marks that thread as inside a suspending transaction.
     */
    public final ThreadLocal<Integer> suspendingTransactionId;
    public final LinkedHashMap daoCache;

    public abstract k_2 createInvalidationTracker();

    public abstract u0.a_2 createOpenHelper(b_2 databaseConfiguration);

    public final u0.a_2 getOpenHelper() {

        u0.a_2 openHelper = this.internalOpenHelper;
        // f_2.j receives the field name; should it return, throw null raises a
        // NullPointerException.
        if (openHelper == null) {
            f_2.j("internalOpenHelper");
            throw null;
        } else {
            return openHelper;
        }
    }

    public volatile c_2 openHelperDelegate;

    /**
     * The argument is passed to f_2.f with its name; the result is n_2.i whatever the map holds.
     */
    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        f_2.f("autoMigrationSpecs", autoMigrationSpecs);
        return n_2.i;
    }

    public Set getRequiredAutoMigrationSpecs() {
        return S2.p_2.i;
    }

    public Map getRequiredTypeConverters() {
        return o_2.i;
    }

    public final void assertNotSuspendingTransaction() {

        // Throws only when L().Q() is false and this thread carries a transaction id.
        if (!getOpenHelper().L().Q() && suspendingTransactionId.get() != null) {
            throw new IllegalStateException(
                    "Cannot access database on a different coroutine context inherited from a suspending transaction."
                            .toString());
        }
    }

    // Follows wrapping open helpers until one of the requested type is found
    public static Object unwrapDelegate(Class klass, u0.a_2 openHelper) {
        // Recurses through r0.c_2 wrappers: a wrapper around a matching helper fails here, unwraps
        // via c(), then matches on the second call; a non-wrapper of another type gives null.
        if (klass.isInstance(openHelper)) return openHelper;
        return (openHelper instanceof r0.c_2) ?
                unwrapDelegate(klass, ((r0.c_2) openHelper).c()) : null;
    }

    public final void assertNotMainThread() {

        if (allowMainThreadQueries) return;
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException(
                    "Cannot access database on the main thread since it may potentially lock the UI for a long period of time."
                            .toString());
        }
    }

    public final void refreshInvalidationTracker() {

        // w() always runs first; the tracker refresh is scheduled only when Q() then returns
        // false.
        getOpenHelper().L().w();
        if (!getOpenHelper().L().Q()) {
            k_2 invalidationTracker = this.invalidationTracker;
            // The flag flips false to true once, so among racing calls only the winner queues n; a
            // call finding it true queues nothing.
            if (invalidationTracker.f.compareAndSet(false, true)) {
                Executor executor = invalidationTracker.a.queryExecutor;
                // The tracker reads the executor from its owning database's queryExecutor field,
                // throwing if unset.
                if (executor == null) {
                    f_2.j("internalQueryExecutor");
                    throw null;
                }
                executor.execute(invalidationTracker.n);
            }
        }
    }


    public final Cursor queryWithSignal(u0.c_2 query, CancellationSignal cancellationSignal) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        return cancellationSignal != null
                ? this.getOpenHelper().L().Z(query, cancellationSignal)
                : this.getOpenHelper().L().Y(query);
    }

    public AmmaDB() {
        // This abstract call runs the subclass override before the subclass's own field
        // initialisers, so the override cannot rely on them.
        this.invalidationTracker = this.createInvalidationTracker();
        this.typeConverters = new LinkedHashMap();
        this.transactionLock = new ReentrantReadWriteLock();
        this.suspendingTransactionId = new ThreadLocal();
        LinkedHashMap backingMap = new LinkedHashMap();
        f_2.e("synchronizedMap(mutableMapOf())",
        Collections.synchronizedMap(backingMap));
        this.daoCache = new LinkedHashMap();
    }
}
