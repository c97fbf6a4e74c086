/*
 * Supplies Room with the insert SQL and the bindings for the verses and photo tables, where every
 * bound value is text that may be NULL. kind 0 selects verses and any other value selects photos;
 * ContentDao builds one of each. Room takes the statement text from createQuery() and calls bind()
 * for each entity inserted. ContentQueryTask reads the same columns back by name.
 */
package app.store;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.db.EvlevanVersesItem;
import org.caltaria.amma.photos.PhotosAdapter;

public final class VersesPhotoInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Chooses the cast in bind(), so an entity of the other type throws ClassCastException.
     */
    public final int kind;

    public VersesPhotoInsertAdapter(AmmaDB database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                // Both verse fields are text and may be null. Positions 1 and 2 match the column
                // list in createQuery().
                EvlevanVersesItem evlevanVersesItem = (EvlevanVersesItem) entity;
                if (evlevanVersesItem.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, evlevanVersesItem.getTitle());
                }
                if (evlevanVersesItem.getVerses() == null) {
                    statement.bindNull(2);
                    return;
                } else {
                    statement.bindString(2, evlevanVersesItem.getVerses());
                    return;
                }
            default:
                // Every photo field is text, aspectRatio included. They are bound at positions 1
                // to 4 in the order createQuery() lists the columns.
                PhotosAdapter.AmmaPhoto photo = (PhotosAdapter.AmmaPhoto) entity;
                if (photo.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, photo.getId());
                }
                if (photo.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, photo.getTitle());
                }
                if (photo.getMedia_url() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, photo.getMedia_url());
                }
                if (photo.getAspectRatio() == null) {
                    statement.bindNull(4);
                    return;
                } else {
                    statement.bindString(4, photo.getAspectRatio());
                    return;
                }
        }
    }

    @Override
    protected final String createQuery() {
        // With INSERT OR REPLACE, an insert that clashes on a unique key replaces the stored row
        // instead of failing. The placeholder count matches the positions bind() fills for the
        // same kind: 2 for verses, 4 for photos.
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `EvlevanVersesItem` (`title`,`verses`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `AmmaPhoto` (`id`,`title`,`media_url`,`aspectRatio`) VALUES (?,?,?,?)";
        }
    }
}
