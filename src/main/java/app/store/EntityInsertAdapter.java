package app.store;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import app.feed.AmmaFeed;
import app.parcel.Converters;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;

import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.db.EvlevanCatalogItem;
import org.caltaria.amma.events.EventsAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds one entity to its INSERT OR REPLACE statement. kind 0 is catalog items, 1 events, and any
 * other value feed entries. Parameter positions in a() follow the column list that l() returns for
 * the same kind.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;
    public final ContentDao dao;

    public EntityInsertAdapter(ContentDao contentDao, AmmaDB database, int i) {
        super(database);
        this.kind = i;
        this.dao = contentDao;
    }

    @Override
    protected final void bind(SupportSQLiteStatement sqlTransaction, Object obj) {
        ContentDao contentDao = this.dao;
        switch (this.kind) {
            case 0: {
                EvlevanCatalogItem evlevanCatalogItem = (EvlevanCatalogItem) obj;
                // id and sequenceNumber are always bound as numbers. The text fields take the null
                // branch when absent.
                sqlTransaction.bindLong(1, evlevanCatalogItem.getId());
                if (evlevanCatalogItem.getTitle() == null) {
                    sqlTransaction.bindNull(2);
                } else {
                    sqlTransaction.bindString(2, evlevanCatalogItem.getTitle());
                }
                // fullLangs must not be null: getClass() on it throws NullPointerException, and
                // column 3 has no null branch.
                ArrayList<String> fullLangs = evlevanCatalogItem.getFullLangs();
                Gson serializer = new Gson();
                Class listClass = fullLangs.getClass();
                StringWriter writer = new StringWriter();
                try {
                    // keeps the IOException catch below compilable
                    if (false) {
                        throw (IOException) null;
                    }
                    // Written against the list's runtime class. An IOException is rethrown wrapped
                    // in p_2.
                    serializer.toJson(fullLangs, listClass, serializer.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
                String json = writer.toString();
                Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                sqlTransaction.bindString(3, json);
                if (evlevanCatalogItem.getDescription() == null) {
                    sqlTransaction.bindNull(4);
                } else {
                    sqlTransaction.bindString(4, evlevanCatalogItem.getDescription());
                }
                if (evlevanCatalogItem.getSong() == null) {
                    sqlTransaction.bindNull(5);
                } else {
                    sqlTransaction.bindString(5, evlevanCatalogItem.getSong());
                }
                if (evlevanCatalogItem.getFilename() == null) {
                    sqlTransaction.bindNull(6);
                } else {
                    sqlTransaction.bindString(6, evlevanCatalogItem.getFilename());
                }
                if (evlevanCatalogItem.getMedimage() == null) {
                    sqlTransaction.bindNull(7);
                } else {
                    sqlTransaction.bindString(7, evlevanCatalogItem.getMedimage());
                }
                sqlTransaction.bindLong(8, evlevanCatalogItem.getSequenceNumber());
                return;
            }
            case 1: {
                EventsAdapter.AmmaEvent event = (EventsAdapter.AmmaEvent) obj;
                if (event.getId() == null) {
                    sqlTransaction.bindNull(1);
                } else {
                    sqlTransaction.bindString(1, event.getId());
                }
                if (event.getSummary() == null) {
                    sqlTransaction.bindNull(2);
                } else {
                    sqlTransaction.bindString(2, event.getSummary());
                }
                if (event.getDescription() == null) {
                    sqlTransaction.bindNull(3);
                } else {
                    sqlTransaction.bindString(3, event.getDescription());
                }
                ((Converters) contentDao.converter).getClass();
                EventsAdapter.Date start = event.getStart();
                Date date;
                Long startTime;
                // A missing start and a start whose Date is null are both stored through the null
                // branch, so both read back as a null start.
                if (start != null && (date = start.getDate()) != null) {
                    // Stored as epoch milliseconds, which the events query turns back into a Date.
                    startTime = Long.valueOf(date.getTime());
                } else {
                    startTime = null;
                }
                if (startTime == null) {
                    sqlTransaction.bindNull(4);
                    return;
                } else {
                    sqlTransaction.bindLong(4, startTime.longValue());
                    return;
                }
            }
            default: {
                AmmaFeed ammaFeed = (AmmaFeed) obj;
                String id = ammaFeed.id;
                if (id == null) {
                    sqlTransaction.bindNull(1);
                } else {
                    sqlTransaction.bindString(1, id);
                }
                ((Converters) contentDao.converter).getClass();
                Date createdAt = ammaFeed.createdAt;
                // createdAt must not be null, since getTime() on it throws NullPointerException. A
                // Date one second after the epoch is stored as 1000.
                sqlTransaction.bindLong(2, createdAt.getTime());
                String title = ammaFeed.title;
                if (title == null) {
                    sqlTransaction.bindNull(3);
                } else {
                    sqlTransaction.bindString(3, title);
                }
                String content = ammaFeed.content;
                if (content == null) {
                    sqlTransaction.bindNull(4);
                } else {
                    sqlTransaction.bindString(4, content);
                }
                String mediaUrl = ammaFeed.mediaUrl;
                if (mediaUrl == null) {
                    sqlTransaction.bindNull(5);
                } else {
                    sqlTransaction.bindString(5, mediaUrl);
                }
                sqlTransaction.bindLong(6, ammaFeed.type);
                String typeName = ammaFeed.typeName;
                if (typeName == null) {
                    sqlTransaction.bindNull(7);
                    return;
                } else {
                    sqlTransaction.bindString(7, typeName);
                    return;
                }
            }
        }
    }

    @Override
    protected final String createQuery() {
        switch (this.kind) {
            case 0:
                // With INSERT OR REPLACE, a row whose key already exists is replaced instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `EvlevanCatalogItem` (`id`,`title`,`fullLangs`,`description`,`song`,`filename`,`medimage`,`sequenceNumber`) VALUES (?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `AmmaEvent` (`id`,`summary`,`description`,`start`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `AmmaFeed` (`id`,`created_at`,`title`,`content`,`media_url`,`type`,`type_name`) VALUES (?,?,?,?,?,?,?)";
        }
    }
}
