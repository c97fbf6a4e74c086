package app.store;

import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.db.EvlevanVersesItem;
import org.caltaria.amma.photos.PhotosAdapter$AmmaPhoto;

import v0.j_2;

/**
 * Binds verse and photo rows. kind 0 is verses, and any other value is photos. Unlike
 * EntityInsertAdapter it holds no dao, because none of these fields pass through the converter.
 */
public final class VersesPhotoInsertAdapter extends r0.d_2 {
    public final int kind;

    public VersesPhotoInsertAdapter(AmmaDB database, int i) {
        super(database);
        this.kind = i;
    }

    @Override // r0.d_2
    public final void a(j_2 sqlTransaction, Object obj) {
        switch (this.kind) {
            case 0:
                // Both verse fields are text and may be null. Positions 1 and 2 match the column
                // list in l().
                EvlevanVersesItem evlevanVersesItem = (EvlevanVersesItem) obj;
                if (evlevanVersesItem.getTitle() == null) {
                    sqlTransaction.E(1);
                } else {
                    sqlTransaction.q(1, evlevanVersesItem.getTitle());
                }
                if (evlevanVersesItem.getVerses() == null) {
                    sqlTransaction.E(2);
                    return;
                } else {
                    sqlTransaction.q(2, evlevanVersesItem.getVerses());
                    return;
                }
            default:
                // Every photo field is text, aspectRatio included. They are bound at positions 1
                // to 4 in the order l() lists the columns.
                PhotosAdapter$AmmaPhoto photo = (PhotosAdapter$AmmaPhoto) obj;
                if (photo.getId() == null) {
                    sqlTransaction.E(1);
                } else {
                    sqlTransaction.q(1, photo.getId());
                }
                if (photo.getTitle() == null) {
                    sqlTransaction.E(2);
                } else {
                    sqlTransaction.q(2, photo.getTitle());
                }
                if (photo.getMedia_url() == null) {
                    sqlTransaction.E(3);
                } else {
                    sqlTransaction.q(3, photo.getMedia_url());
                }
                if (photo.getAspectRatio() == null) {
                    sqlTransaction.E(4);
                    return;
                } else {
                    sqlTransaction.q(4, photo.getAspectRatio());
                    return;
                }
        }
    }

    @Override // r0.d_2
    public final String l() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `EvlevanVersesItem` (`title`,`verses`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `AmmaPhoto` (`id`,`title`,`media_url`,`aspectRatio`) VALUES (?,?,?,?)";
        }
    }
}
