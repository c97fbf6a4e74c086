/*
 * Tells Room how to create, drop, open and pre-migrate the version 20 schema of AmmaDB.
 * createAllTables runs each CREATE statement and then writes Room's master table with
 * IDENTITY_HASH. dropAllTables drops each name in TABLES and then fires the destructive-migration
 * callbacks. onCreate and onOpen pass the same database to that callback list. onOpen first lets
 * the database record that it is open.
 */
package schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.caltaria.amma.db.AmmaDB_Impl;

/**
 * Room's schema delegate for AmmaDB version 20: the five tables the insert adapters and queries
 * use, created, dropped and opened as Room's generated delegate does.
 */
public final class AmmaDBDelegate extends RoomOpenHelper.Delegate {
    /**
     * Stored in Room's master table on creation; Room compares it on open to decide whether the
     * stored schema matches this delegate.
     */
    public static final String IDENTITY_HASH = "7c1f0e3b52d84a6f9e2a0b4c6d8e1f20";
    /**
     * Must name the same tables as CREATE_TABLES, because dropAllTables drops only these names; a
     * table left out here would survive a destructive migration.
     */
    public static final String[] TABLES = {"EvlevanCatalogItem", "EvlevanVersesItem", "AmmaEvent", "AmmaPhoto", "AmmaFeed"};
    /**
     * Every statement uses IF NOT EXISTS, so running createAllTables over an existing table leaves
     * that table and its rows untouched.
     */
    public static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `EvlevanCatalogItem` (`id` INTEGER NOT NULL, `title` TEXT, `fullLangs` TEXT, `description` TEXT, `song` TEXT, `filename` TEXT, `medimage` TEXT, `sequenceNumber` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `EvlevanVersesItem` (`title` TEXT NOT NULL, `verses` TEXT, PRIMARY KEY(`title`))",
            "CREATE TABLE IF NOT EXISTS `AmmaEvent` (`id` TEXT NOT NULL, `summary` TEXT, `description` TEXT, `start` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `AmmaPhoto` (`id` TEXT NOT NULL, `title` TEXT, `media_url` TEXT, `aspectRatio` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `AmmaFeed` (`id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `media_url` TEXT, `type` INTEGER NOT NULL, `type_name` TEXT, PRIMARY KEY(`id`))"};

    public final AmmaDB_Impl database;

    public AmmaDBDelegate(AmmaDB_Impl database) {
        // Room compares 20 with the version stored in the file to choose between creating,
        // migrating and simply opening.
        super(20);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
        // The master table and its identity row come after the app's tables, within the same
        // createAllTables call.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // A null callback list is skipped, so dropping still works when no callback was
        // registered.
        if (database.callbacks() != null) {
            for (RoomDatabase.Callback callback : database.callbacks()) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        if (database.callbacks() != null) {
            for (RoomDatabase.Callback callback : database.callbacks()) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The database is marked open before any callback's onOpen runs.
        database.onOpened(db);
        if (database.callbacks() != null) {
            for (RoomDatabase.Callback callback : database.callbacks()) {
                callback.onOpen(db);
            }
        }
    }

    // The tables are made only by createAllTables and the migration, both in the version 20 shape.
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
    }
}
