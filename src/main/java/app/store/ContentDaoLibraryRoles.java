package app.store;

// Play services ClientSettings constructor that shared the class with the DAO (library role, out of
// the build). Kept unchanged from ContentDao.java.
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

import v0.j_2;

public final class ContentDaoLibraryRoles {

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

    // Room's transaction and EntityInsertionAdapter.insert steps as they were inlined in
    // insert(AmmaFeed), reaching the library's internals; insert() now calls the public API.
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
