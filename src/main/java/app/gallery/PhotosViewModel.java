package app.gallery;

import app.parcel.DatabaseCompanion;
import app.store.ContentDao;
import app.store.ContentQueryTask;

import androidx.lifecycle.U_2;
import androidx.lifecycle.e0_2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.caltaria.amma.DefaultApplication;
import org.caltaria.amma.db.AmmaDB;

import r0.o_2;
import r0.r_2;

public final class PhotosViewModel extends e0_2 {
    public final ContentDao database;
    public final r_2 photos;

    public PhotosViewModel() {
        DatabaseCompanion databaseCompanion = AmmaDB.migrationCache;
        DefaultApplication defaultApp = DefaultApplication.instance;
        database = databaseCompanion.getContentDao(android.support.v4.media.session.b_2.v());
        database.getClass();
        o_2 query = o_2.i(
                0,
                "SELECT * FROM AmmaPhoto"
        );

        // The query is registered against the AmmaPhoto table name, the same table the sync below
        // writes to.
        photos = ((AmmaDB) database.db).e.b(new String[]{"AmmaPhoto"}, new ContentQueryTask(database, query, 4));

        // Loading starts once, when the view model is constructed, not when a screen subscribes.
        BuildersKt.launch(U_2.h(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PhotoLoadContinuation(this, null));
    }
}
