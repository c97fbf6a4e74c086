package app.store;

import R2.g_2;

import android.accounts.Account;

import app.feed.AmmaFeed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.caltaria.amma.db.AmmaDB;

import parcel.Converters;

import v0.j_2;

/**
 * Fields are typed Object because the two constructors store different kinds of values in them.
 * Code that casts them expects the constructor that takes an AmmaDB.
 */
public final class ContentDao {

    public final Object db;

    public final Object catalogInsert;

    public final Object versesInsert;

    public final Object eventInsert;

    public final Object photoInsert;

    public final Object converter;

    public Object feedInsert;

    public ContentDao(Account account, Set set, String baseIdentityUrl, String userAgent) {
        C1.a_2 config = C1.a_2.a;
        this.db = account;
        // A null set becomes an empty set. Otherwise this field is a read-only view that still
        // reflects later changes to the caller's set.
        this.catalogInsert = set == null ? Collections.emptySet() : Collections.unmodifiableSet(set);
        Map<Class<?>, Object> providers = Collections.emptyMap();
        this.versesInsert = baseIdentityUrl;
        this.eventInsert = userAgent;
        this.photoInsert = config;
        // Copying before wrapping means converter does not follow later changes to the caller's
        // set.
        HashSet interceptorSet = new HashSet((Collection) this.catalogInsert);
        Iterator iterator = providers.values().iterator();
        // any entry in the (always empty) map is rejected
        if (iterator.hasNext()) {
            l0.a_2.o(iterator.next());
            throw null;
        }
        this.converter = Collections.unmodifiableSet(interceptorSet);
    }

    /**
     * Adapter kinds per table: catalog 0, verses 0, events 1, photos 1, feed 2.
     */
    public ContentDao(AmmaDB db) {
        this.converter = new Converters(21);
        this.db = db;
        this.catalogInsert = new EntityInsertAdapter(this, db, 0);
        this.versesInsert = new VersesPhotoInsertAdapter(db, 0);
        this.eventInsert = new EntityInsertAdapter(this, db, 1);
        this.photoInsert = new VersesPhotoInsertAdapter(db, 1);
        this.feedInsert = new EntityInsertAdapter(this, db, 2);
    }

    public void insert(AmmaFeed ammaFeed) {
        AmmaDB database = (AmmaDB) this.db;
        database.b();
        database.a();
        database.a();
        v0.c_2 openHelper = database.f().L();
        database.e.g(openHelper);
        if (openHelper.W()) {
            openHelper.f();
        } else {
            openHelper.c();
        }
        try {
            EntityInsertAdapter entityInsertAdapter = (EntityInsertAdapter) this.feedInsert;
            AmmaDB db = (AmmaDB) entityInsertAdapter.a;
            db.a();
            j_2 _stmt;
            AtomicBoolean atomicBoolean = (AtomicBoolean) entityInsertAdapter.b;
            // Only the caller that flips the flag from false to true takes the shared statement
            // from c. A concurrent caller gets a separate one from k().
            if (atomicBoolean.compareAndSet(false, true)) {
                _stmt = (j_2) ((g_2) entityInsertAdapter.c).a();
            } else {
                _stmt = entityInsertAdapter.k();
            }
            try {
                entityInsertAdapter.a(_stmt, ammaFeed);
                _stmt.c();
            } finally {
                // o() runs whether or not binding or execution threw.
                entityInsertAdapter.o(_stmt);
            }
            // Reached only if the insert did not throw. The i() call in the outer finally runs on
            // every path.
            database.f().L().a0();
        } finally {
            database.i();
        }
    }
}
