/*
 * Runs one prepared Room query and maps each cursor row to an app object, with kind choosing the
 * table layout: 0 feed entries, 1 catalog items, 2 verses, 3 events, any other value photos. Each
 * branch follows the same shape. It queries the DAO's database, resolves column indexes by name,
 * presizes the list to the row count, builds one object per row and closes the cursor in finally.
 * Values read here mirror what EntityInsertAdapter and VersesPhotoInsertAdapter bind, such as
 * dates stored as epoch milliseconds and the language list stored as JSON text.
 */
package app.store;

import com.google.gson.Gson;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.feed.AmmaFeed;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.db.EvlevanCatalogItem;
import org.caltaria.amma.db.EvlevanVersesItem;
import org.caltaria.amma.events.EventsAdapter;
import org.caltaria.amma.photos.PhotosAdapter;

import app.parcel.Converters;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;

public final class ContentQueryTask implements Callable {
    /**
     * Selects the row layout in call(). Any value outside 0 to 3 reads photo rows.
     */
    public final int kind;
    public final ContentDao dao;
    /**
     * call() runs this statement but does not release it.
     */
    public final RoomSQLiteQuery statement;

    public ContentQueryTask(ContentDao contentDao, RoomSQLiteQuery sqlQuery, int kind) {
        this.kind = kind;
        this.dao = contentDao;
        this.statement = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomSQLiteQuery statement = this.statement;
        ContentDao contentDao = this.dao;
        switch (this.kind) {
            case 0: {
                // false skips copying the database before querying, and null passes no
                // cancellation signal.
                Cursor cursor = DBUtil.query((AmmaDB) contentDao.db, statement, false, null);
                try {
                    // Indexes are looked up by column name, so the order of columns in the SELECT
                    // does not matter. A missing column throws before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    int mediaUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_url");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int typeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type_name");
                    // Sized to the row count so the list does not grow while rows are added. An
                    // empty result returns an empty list, not null.
                    ArrayList feeds = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        // created_at holds epoch milliseconds, the value EntityInsertAdapter binds
                        // from Date.getTime(). For example, 1000 becomes a Date one second after
                        // the epoch. The converter cast that follows only checks the field's type;
                        // the Date is built inline.
                        long createdAt = cursor.getLong(createdAtIndex);
                        ((Converters) contentDao.converter).getClass();
                        Date date = new Date(createdAt);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                        String mediaUrl = cursor.isNull(mediaUrlIndex) ? null : cursor.getString(mediaUrlIndex);
                        int type = cursor.getInt(typeIndex);
                        String typeName = cursor.isNull(typeNameIndex) ? null : cursor.getString(typeNameIndex);
                        feeds.add(new AmmaFeed(id, date, title, content, mediaUrl, type, typeName));
                    }
                    // The finally block still closes the cursor after this return.
                    return feeds;
                } finally {
                    cursor.close();
                }
            }
            case 1: {
                Cursor cursor = DBUtil.query((AmmaDB) contentDao.db, statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int fullLangsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullLangs");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int songIndex = CursorUtil.getColumnIndexOrThrow(cursor, "song");
                    int filenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                    int medimageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "medimage");
                    int sequenceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequenceNumber");
                    // Catalog ids and sequence numbers are numeric and read with getInt. Every
                    // other column except fullLangs is nullable text.
                    ArrayList catalog = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String fullLangsJson;
                        if (cursor.isNull(fullLangsIndex)) {
                            fullLangsJson = null;
                        } else {
                            fullLangsJson = cursor.getString(fullLangsIndex);
                        }
                        ((Converters) contentDao.converter).getClass();
                        // A NULL fullLangs column throws here, because the value check rejects
                        // null before Gson runs.
                        Intrinsics.checkNotNullParameter(fullLangsJson, "value");
                        // The token carries ArrayList<String>, so Gson builds a list of strings.
                        // For example, the stored text ["en","ml"] becomes a list of two strings.
                        TypeToken typeToken = new StringListTypeToken();
                        Object parsed = new Gson().fromJson(fullLangsJson, typeToken.getType());
                        // If Gson returns null, this throws rather than passing a null list to the
                        // catalog item.
                        Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                        ArrayList fullLangs = (ArrayList) parsed;
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String song = cursor.isNull(songIndex) ? null : cursor.getString(songIndex);
                        String filename = cursor.isNull(filenameIndex) ? null : cursor.getString(filenameIndex);
                        String medimage = cursor.isNull(medimageIndex) ? null : cursor.getString(medimageIndex);
                        catalog.add(new EvlevanCatalogItem(id, title, fullLangs, description, song, filename, medimage, cursor.getInt(sequenceNumberIndex)));
                    }
                    return catalog;
                } finally {
                    cursor.close();
                }
            }
            case 2: {
                Cursor cursor = DBUtil.query((AmmaDB) contentDao.db, statement, false, null);
                try {
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int versesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verses");
                    // Verse rows have no id column. Each row keeps only its nullable title and
                    // verses text, in that constructor order.
                    ArrayList verses = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        verses.add(new EvlevanVersesItem(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(versesIndex) ? null : cursor.getString(versesIndex)));
                    }
                    return verses;
                } finally {
                    cursor.close();
                }
            }
            case 3: {
                Cursor cursor = DBUtil.query((AmmaDB) contentDao.db, statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int summaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    ArrayList events = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String summary = cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        Long start;
                        // start is read into a boxed Long so that a NULL column stays null instead
                        // of becoming a number.
                        if (cursor.isNull(startIndex)) {
                            start = null;
                        } else {
                            start = Long.valueOf(cursor.getLong(startIndex));
                        }
                        ((Converters) contentDao.converter).getClass();
                        // A null start gives the event a null date. Otherwise the milliseconds are
                        // wrapped twice: 1000 becomes a Date one second after the epoch, held in
                        // an EventsAdapter.Date.
                        EventsAdapter.Date date = start == null ? null : new EventsAdapter.Date(new Date(start.longValue()));
                        events.add(new EventsAdapter.AmmaEvent(id, summary, description, date));
                    }
                    return events;
                } finally {
                    cursor.close();
                }
            }
            default: {
                // Every kind other than 0 to 3 lands here and reads photo rows.
                Cursor cursor = DBUtil.query((AmmaDB) contentDao.db, statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int mediaUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_url");
                    int aspectRatioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aspectRatio");
                    ArrayList photos = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String mediaUrl = cursor.isNull(mediaUrlIndex) ? null : cursor.getString(mediaUrlIndex);
                        String aspectRatio;
                        // aspectRatio is kept as text, in the same form VersesPhotoInsertAdapter
                        // binds it.
                        if (cursor.isNull(aspectRatioIndex)) {
                            aspectRatio = null;
                        } else {
                            aspectRatio = cursor.getString(aspectRatioIndex);
                        }
                        photos.add(new PhotosAdapter.AmmaPhoto(id, title, mediaUrl, aspectRatio));
                    }
                    return photos;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Runs when the collector finalizes this task, not when call() returns. Every kind makes the
     * same release() call on the statement.
     */
    @Override
    public final void finalize() {
        RoomSQLiteQuery sqlQuery = this.statement;
        switch (this.kind) {
            case 0:
                sqlQuery.release();
                return;
            case 1:
                sqlQuery.release();
                return;
            case 2:
                sqlQuery.release();
                return;
            case 3:
                sqlQuery.release();
                return;
            default:
                sqlQuery.release();
                return;
        }
    }
}
