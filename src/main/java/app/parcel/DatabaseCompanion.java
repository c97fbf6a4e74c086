package app.parcel;

import android.content.Context;

import androidx.room.Room;

import app.store.ContentDao;

import org.caltaria.amma.db.AmmaDB;

/**
 * AmmaDB's companion: opens the one database (with the 19 to 20 migration) on first use and hands
 * out its DAO.
 */
public final class DatabaseCompanion {

    public ContentDao getContentDao(Context context) {
        AmmaDB db = AmmaDB.instance;
        if (db == null) {
            synchronized (AmmaDB.class) {
                if (AmmaDB.instance == null) {
                    AmmaDB.instance = Room.databaseBuilder(context.getApplicationContext(), AmmaDB.class, "amma.db")
                            .addMigrations(AmmaDB.migration19To20).build();
                }
                db = AmmaDB.instance;
            }
        }
        return db.getAmmaDao();
    }
}
