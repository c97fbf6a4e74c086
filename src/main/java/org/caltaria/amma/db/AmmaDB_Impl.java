/*
 * The concrete Room database behind AmmaDB. It builds its SQLite open helper from AmmaDBDelegate
 * and tracks changes on five tables. It creates at most one ContentDao, guarded by double-checked
 * locking. clearAllTables empties the tables in AmmaDBDelegate.TABLES in a single transaction.
 * callbacks and onOpened let the delegate read the registered callbacks and hand over the opened
 * database.
 */
package org.caltaria.amma.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import schema.AmmaDBDelegate;

import app.store.ContentDao;

public final class AmmaDB_Impl extends AmmaDB {

    /**
     * volatile so the unlocked read in getAmmaDao sees a fully built DAO that another thread
     * created.
     */
    public volatile ContentDao ammaDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        AmmaDBDelegate delegate = new AmmaDBDelegate(this);
        // Schema version 20 (the delegate's version)
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, delegate, AmmaDBDelegate.IDENTITY_HASH, AmmaDBDelegate.IDENTITY_HASH);
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // getClass() is called only for its effect: a null factory throws NullPointerException here.
        databaseConfiguration.sqliteOpenHelperFactory.getClass();
        String name = databaseConfiguration.name;
        // A null name here gives an in-memory database.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // No shadow or view tables. Writes to these five tables notify observers.
        return new InvalidationTracker(this, shadowTablesMap,
                viewTables, "EvlevanCatalogItem", "EvlevanVersesItem",
        "AmmaEvent", "AmmaPhoto", "AmmaFeed");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap converters = new HashMap();
        converters.put(ContentDao.class,
                Collections.emptyList());
        return converters;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet specs = new HashSet();
        return specs;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        ArrayList autoMigrations = new ArrayList();
        return autoMigrations;
    }

    @Override
    public final ContentDao getAmmaDao() {
        // Fast path without locking once the DAO exists.
        if (this.ammaDao != null) {
            return this.ammaDao;
        }
        ContentDao dao;
        synchronized (this) {
            // Checked again under the lock so two racing threads do not create two DAOs.
            if (this.ammaDao == null) {
                this.ammaDao = new ContentDao(this);
            }
            dao = this.ammaDao;
        }

        return dao;
    }

    // Empties every table in one transaction.
    @Override
    public final void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls back every delete.
            super.beginTransaction();
            for (String table : AmmaDBDelegate.TABLES) {
                // Table names are wrapped in backticks, so names that are SQL keywords still work.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    // The schema delegate's way in to what Room's generated delegate reaches as a nested class.
    public final List<? extends RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }

    public final void onOpened(SupportSQLiteDatabase db) {
        // Stores db as the database this instance uses, then starts invalidation tracking on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
