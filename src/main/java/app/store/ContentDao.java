/*
 * Wraps the Room database with insert helpers that each run inside one transaction. The
 * constructor builds one converter and five insert adapters over the same AmmaDB, each picked by a
 * kind number. insert and insertVerse cast the Object fields back to their real types and run one
 * adapter between beginTransaction and endTransaction.
 */
package app.store;

import app.feed.AmmaFeed;
import app.parcel.Converters;

import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.db.EvlevanVersesItem;

/**
 * Fields are typed Object as the generated DAO left them; each holds what the constructor below
 * stores. Code that casts them expects the constructor that takes an AmmaDB.
 */
public final class ContentDao {

    public final Object db;

    public final Object catalogInsert;

    public final Object versesInsert;

    public final Object eventInsert;

    public final Object photoInsert;

    public final Object converter;

    public Object feedInsert;

    public ContentDao(AmmaDB db) {
        this.converter = new Converters();
        this.db = db;
        this.catalogInsert = new EntityInsertAdapter(this, db, 0);
        this.versesInsert = new VersesPhotoInsertAdapter(db, 0);
        this.eventInsert = new EntityInsertAdapter(this, db, 1);
        this.photoInsert = new VersesPhotoInsertAdapter(db, 1);
        // Kind 2 falls to the default branch of EntityInsertAdapter, which binds AmmaFeed rows
        // into the feed table.
        this.feedInsert = new EntityInsertAdapter(this, db, 2);
    }

    public void insert(AmmaFeed ammaFeed) {
        AmmaDB database = (AmmaDB) this.db;
        database.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if the adapter's insert returns. If the insert
        // throws, the transaction is left unmarked and endTransaction rolls the write back.
        database.beginTransaction();
        try {
            EntityInsertAdapter entityInsertAdapter = (EntityInsertAdapter) this.feedInsert;
            entityInsertAdapter.insert(ammaFeed);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void insertVerse(EvlevanVersesItem item) {
        AmmaDB database = (AmmaDB) this.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // Runs the verses adapter under the same commit-or-roll-back pattern as insert above.
        try {
            ((VersesPhotoInsertAdapter) this.versesInsert).insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
