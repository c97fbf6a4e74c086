package app.store;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.db.EvlevanVersesItem;
import org.caltaria.amma.photos.PhotosAdapter;

/**
 * Binds verse and photo rows. kind 0 is verses, and any other value is photos. Unlike
 * EntityInsertAdapter it holds no dao, because none of these fields pass through the converter.
 */
public final class VersesPhotoInsertAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public VersesPhotoInsertAdapter(AmmaDB database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    protected final void bind(SupportSQLiteStatement sqlTransaction, Object obj) {
        switch (this.kind) {
            case 0:
                // Both verse fields are text and may be null. Positions 1 and 2 match the column
                // list in l().
                EvlevanVersesItem evlevanVersesItem = (EvlevanVersesItem) obj;
                if (evlevanVersesItem.getTitle() == null) {
                    sqlTransaction.bindNull(1);
                } else {
                    sqlTransaction.bindString(1, evlevanVersesItem.getTitle());
                }
                if (evlevanVersesItem.getVerses() == null) {
                    sqlTransaction.bindNull(2);
                    return;
                } else {
                    sqlTransaction.bindString(2, evlevanVersesItem.getVerses());
                    return;
                }
            default:
                // Every photo field is text, aspectRatio included. They are bound at positions 1
                // to 4 in the order l() lists the columns.
                PhotosAdapter.AmmaPhoto photo = (PhotosAdapter.AmmaPhoto) obj;
                if (photo.getId() == null) {
                    sqlTransaction.bindNull(1);
                } else {
                    sqlTransaction.bindString(1, photo.getId());
                }
                if (photo.getTitle() == null) {
                    sqlTransaction.bindNull(2);
                } else {
                    sqlTransaction.bindString(2, photo.getTitle());
                }
                if (photo.getMedia_url() == null) {
                    sqlTransaction.bindNull(3);
                } else {
                    sqlTransaction.bindString(3, photo.getMedia_url());
                }
                if (photo.getAspectRatio() == null) {
                    sqlTransaction.bindNull(4);
                    return;
                } else {
                    sqlTransaction.bindString(4, photo.getAspectRatio());
                    return;
                }
        }
    }

    @Override
    protected final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `EvlevanVersesItem` (`title`,`verses`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `AmmaPhoto` (`id`,`title`,`media_url`,`aspectRatio`) VALUES (?,?,?,?)";
        }
    }
}
