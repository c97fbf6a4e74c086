/*
 * Supplies the photo list to the UI as live database data and starts a background load when it is
 * created. The LiveData re-runs the SELECT through Room's invalidation tracker whenever the
 * AmmaPhoto table changes. Rows written by the load therefore reach observers without extra
 * wiring.
 */
package app.gallery;

import app.parcel.DatabaseCompanion;
import app.store.ContentDao;
import app.store.ContentQueryTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.caltaria.amma.DefaultApplication;
import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.photos.PhotosAdapter;

public final class PhotosViewModel extends ViewModel {
    public final ContentDao dao;
    public final LiveData<List<PhotosAdapter.AmmaPhoto>> photos;

    public PhotosViewModel() {
        DatabaseCompanion databaseCompanion = AmmaDB.companion;
        dao = databaseCompanion.getContentDao(DefaultApplication.applicationContext());
        dao.getClass();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM AmmaPhoto",
                0
        );

        photos = ((AmmaDB) dao.db).getInvalidationTracker().createLiveData(new String[]{"AmmaPhoto"}, new ContentQueryTask(dao, query, 4));

        // Launched in the view-model scope, the load is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PhotoLoaderKt.loadPhotos(this, continuation));
    }
}
