package app.evlevan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import app.parcel.DatabaseCompanion;
import app.store.ContentDao;
import app.store.ContentQueryTask;
import org.caltaria.amma.DefaultApplication;
import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.db.EvlevanCatalogItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Exposes catalog items in ascending sequenceNumber order and starts the catalog load.
 */
public final class EvlevanCatalogViewModel extends ViewModel {
    public final LiveData<List<EvlevanCatalogItem>> items;
    public final ContentDao repository;

    public EvlevanCatalogViewModel() {
        DatabaseCompanion databaseCompanion = AmmaDB.companion;
        DefaultApplication defaultApplication = DefaultApplication.instance;
        this.repository = databaseCompanion.getContentDao(defaultApplication.getApplicationContext());
        // The query is tied to the EvlevanCatalogItem table, and ascending sequenceNumber sets the
        // row order.
        this.items = ((AmmaDB) repository.db).getInvalidationTracker().createLiveData(new String[]{"EvlevanCatalogItem"}, new ContentQueryTask(repository, RoomSQLiteQuery.acquire("SELECT * FROM EvlevanCatalogItem ORDER BY sequenceNumber ASC", 0), 1));
        // Catalog loading starts as soon as the view model is built.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CatalogLoaderKt.loadCatalog(this, (Continuation) continuation));
    }
}
