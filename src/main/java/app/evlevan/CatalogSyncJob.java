package app.evlevan;

import java.net.URL;
import java.util.List;

import app.store.ContentDao;
import app.store.EntityInsertAdapter;
import org.caltaria.amma.db.AmmaDB;

/**
 * Downloads the catalog and writes it through the repository's insert adapter.
 */
public final class CatalogSyncJob extends W2.h implements c3.p_2 {
    public final EvlevanViewModel2 viewModel;

    public CatalogSyncJob(EvlevanViewModel2 viewModel2, U2.d_2 continuation) {
        super(continuation);
        this.viewModel = viewModel2;
    }

    @Override
    public final U2.d_2 create(Object obj, U2.d_2 continuation) {
        return new CatalogSyncJob(this.viewModel, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Each call runs a fresh job built around the same view model.
        CatalogSyncJob catalogSyncJob = (CatalogSyncJob) create(obj, (U2.d_2) obj2);
        R2.i_2 unit = R2.i_2.a;
        catalogSyncJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            s1.a_2.i0(obj);
            // The whole response is read and parsed before any database step. A failed download or
            // parse therefore writes nothing.
            List list = (List) new F2.m_2().c(new String(android.support.v4.media.session.b_2.M(new URL("https://catalog.example:8101/evlevanCatalog")), k3.a_2.a), new EvlevanCatalogType().b);
            ContentDao repository = this.viewModel.repository;
            d3.f_2.c(list);
            AmmaDB ammaDB = (AmmaDB) repository.db;
            ammaDB.b();
            ammaDB.a();
            ammaDB.a();
            v0.c_2 writableDatabase = ammaDB.f().L();
            ammaDB.e.g(writableDatabase);
            if (writableDatabase.W()) {
                writableDatabase.f();
            } else {
                writableDatabase.c();
            }
            try {
                ((EntityInsertAdapter) repository.catalogInsert).n(list);
                ammaDB.f().L().a0();
            } finally {
                ammaDB.i();
            }
            return R2.i_2.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable propagates and
        // nothing is ever returned.
        throw (T) thrown;
    }
}
