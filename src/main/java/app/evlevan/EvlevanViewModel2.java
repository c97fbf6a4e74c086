package app.evlevan;

import androidx.lifecycle.U_2;
import androidx.lifecycle.e0_2;

import app.parcel.DatabaseCompanion;
import app.store.ContentDao;
import app.store.ContentQueryTask;
import org.caltaria.amma.DefaultApplication;
import org.caltaria.amma.db.AmmaDB;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Exposes catalog items in ascending sequenceNumber order and starts VersesLoader.
 */
public final class EvlevanViewModel2 extends e0_2 {
    public final r0.r_2 items;
    public final ContentDao repository;

    public EvlevanViewModel2() {
        DatabaseCompanion lruCache = AmmaDB.migrationCache;
        DefaultApplication defaultApplication = DefaultApplication.instance;
        this.repository = lruCache.getContentDao(android.support.v4.media.session.b_2.v());
        ContentDao contentDao = this.repository;
        contentDao.getClass();
        // The query is tied to the EvlevanCatalogItem table, and ascending sequenceNumber sets the
        // row order.
        this.items = ((AmmaDB) contentDao.db).e.b(new String[]{"EvlevanCatalogItem"}, new ContentQueryTask(contentDao, r0.o_2.i(0, "SELECT * FROM EvlevanCatalogItem ORDER BY sequenceNumber ASC"), 1));
        // Verse loading starts as soon as the view model is built.
        BuildersKt.launch(U_2.h(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VersesLoader(this, null));
    }
}
