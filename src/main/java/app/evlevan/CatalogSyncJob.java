/*
 * Coroutine body that downloads the catalog JSON from a fixed endpoint, parses it into a list of
 * catalog items and stores them through the view model's repository in one database transaction.
 * invoke builds a fresh instance and runs the body straight away. Nothing here suspends, so the
 * network read and the insert block the calling thread.
 */
package app.evlevan;

import java.net.URL;
import java.util.List;

import app.store.ContentDao;
import app.store.EntityInsertAdapter;
import org.caltaria.amma.db.AmmaDB;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

public final class CatalogSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EvlevanCatalogViewModel viewModel;

    public CatalogSyncJob(EvlevanCatalogViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CatalogSyncJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CatalogSyncJob catalogSyncJob = (CatalogSyncJob) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        catalogSyncJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows at once if the coroutine resumed with a failure.
            ResultKt.throwOnFailure(result);
            List catalog = (List) new Gson().fromJson(new String(TextStreamsKt.readBytes(new URL("https://catalog.example:8101/evlevanCatalog")), Charsets.UTF_8), new EvlevanCatalogType().getType());
            ContentDao repository = this.viewModel.repository;
            // A null parse result fails here, before any transaction is opened.
            Intrinsics.checkNotNull(catalog);
            AmmaDB ammaDB = (AmmaDB) repository.db;
            ammaDB.assertNotSuspendingTransaction();
            ammaDB.beginTransaction();
            try {
                ((EntityInsertAdapter) repository.catalogInsert).insert(catalog);
                ammaDB.setTransactionSuccessful();
            } finally {
                // endTransaction in finally closes the transaction even on failure. Without
                // setTransactionSuccessful the inserts are rolled back, so the catalog is stored
                // entirely or not at all.
                ammaDB.endTransaction();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
