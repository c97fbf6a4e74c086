/*
 * An abstract Room database that supplies a ContentDao through getAmmaDao. Static fields hold a
 * volatile shared instance, a DatabaseCompanion and a Migration19To20.
 */
package org.caltaria.amma.db;

import androidx.room.RoomDatabase;

import app.parcel.DatabaseCompanion;
import app.store.ContentDao;
import app.store.Migration19To20;

public abstract class AmmaDB extends RoomDatabase {

    public static volatile AmmaDB instance = null;
    public static final DatabaseCompanion companion = new DatabaseCompanion();
    public static final Migration19To20 migration19To20 = new Migration19To20();

    public abstract ContentDao getAmmaDao();
}
