/*
 * Supplies Room with the insert SQL and parameter binding for three entity types, so one adapter
 * class serves the catalog, event and feed tables. Room's EntityInsertionAdapter takes the
 * statement text from createQuery() and calls bind() for each entity passed to insert(). For that
 * reason both switches must agree on kind and column order. The dao field is read only for its
 * converter. Values are bound in the encodings ContentQueryTask decodes: lists as JSON text, dates
 * as epoch milliseconds.
 */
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
 * other value feed entries. Parameter positions in bind() follow the column list that createQuery() returns for
 * the same kind.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Set once in the constructor. bind() casts the entity to this kind's type, so an entity of
     * another type throws ClassCastException.
     */
    public final int kind;
    public final ContentDao dao;

    public EntityInsertAdapter(ContentDao contentDao, AmmaDB database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = contentDao;
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        ContentDao contentDao = this.dao;
        switch (this.kind) {
            case 0: {
                EvlevanCatalogItem evlevanCatalogItem = (EvlevanCatalogItem) entity;
                // Catalog ids are numeric and bound with bindLong at position 1. sequenceNumber is
                // bound the same way at position 8. Neither is ever NULL.
                statement.bindLong(1, evlevanCatalogItem.getId());
                if (evlevanCatalogItem.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, evlevanCatalogItem.getTitle());
                }
                // The list is dereferenced for its class, so a null fullLangs throws a
                // NullPointerException before any JSON is written.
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
                    // in JsonIOException.
                    serializer.toJson(fullLangs, listClass, serializer.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
                // This JSON text, for example ["en","ml"], is what ContentQueryTask parses back
                // into a list with StringListTypeToken.
                String json = writer.toString();
                Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                statement.bindString(3, json);
                if (evlevanCatalogItem.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, evlevanCatalogItem.getDescription());
                }
                if (evlevanCatalogItem.getSong() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, evlevanCatalogItem.getSong());
                }
                if (evlevanCatalogItem.getFilename() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, evlevanCatalogItem.getFilename());
                }
                if (evlevanCatalogItem.getMedimage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, evlevanCatalogItem.getMedimage());
                }
                statement.bindLong(8, evlevanCatalogItem.getSequenceNumber());
                return;
            }
            case 1: {
                EventsAdapter.AmmaEvent event = (EventsAdapter.AmmaEvent) entity;
                if (event.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, event.getId());
                }
                if (event.getSummary() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, event.getSummary());
                }
                if (event.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, event.getDescription());
                }
                ((Converters) contentDao.converter).getClass();
                // A missing start and a start whose inner Date is null both bind NULL at position
                // 4. Otherwise the Date's epoch milliseconds are bound, and ContentQueryTask wraps
                // them back into an EventsAdapter.Date.
                EventsAdapter.Date start = event.getStart();
                Date date;
                Long startTime;
                if (start != null && (date = start.getDate()) != null) {
                    startTime = Long.valueOf(date.getTime());
                } else {
                    startTime = null;
                }
                if (startTime == null) {
                    statement.bindNull(4);
                    return;
                } else {
                    statement.bindLong(4, startTime.longValue());
                    return;
                }
            }
            default: {
                AmmaFeed ammaFeed = (AmmaFeed) entity;
                String id = ammaFeed.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                ((Converters) contentDao.converter).getClass();
                // createdAt has no null branch, so a feed entry without a date throws a
                // NullPointerException from getTime(). The milliseconds bound at 2 are what
                // ContentQueryTask turns back into a Date.
                Date createdAt = ammaFeed.createdAt;
                statement.bindLong(2, createdAt.getTime());
                String title = ammaFeed.title;
                if (title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, title);
                }
                String content = ammaFeed.content;
                if (content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, content);
                }
                String mediaUrl = ammaFeed.mediaUrl;
                if (mediaUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, mediaUrl);
                }
                // type is numeric and bound with bindLong, so this column never receives NULL.
                statement.bindLong(6, ammaFeed.type);
                String typeName = ammaFeed.typeName;
                if (typeName == null) {
                    statement.bindNull(7);
                    return;
                } else {
                    statement.bindString(7, typeName);
                    return;
                }
            }
        }
    }

    @Override
    protected final String createQuery() {
        // With INSERT OR REPLACE, an insert that clashes on a unique key replaces the stored row
        // instead of failing. Each string has as many placeholders as bind() fills for the same
        // kind: 8, 4 and 7.
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `EvlevanCatalogItem` (`id`,`title`,`fullLangs`,`description`,`song`,`filename`,`medimage`,`sequenceNumber`) VALUES (?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `AmmaEvent` (`id`,`summary`,`description`,`start`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `AmmaFeed` (`id`,`created_at`,`title`,`content`,`media_url`,`type`,`type_name`) VALUES (?,?,?,?,?,?,?)";
        }
    }
}
