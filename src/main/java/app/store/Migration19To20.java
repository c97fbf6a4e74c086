package app.store;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import schema.AmmaDBDelegate;

/**
 * Migration from schema 19 to 20. Every table caches what the servers send, so the tables are made
 * anew in the version 20 shape and fill again on the next download.
 */
public final class Migration19To20 extends Migration {

    public Migration19To20() {
        super(19, 20);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        for (String table : AmmaDBDelegate.TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        for (String sql : AmmaDBDelegate.CREATE_TABLES) {
            db.execSQL(sql);
        }
    }
}
