/*
 * Downloads the photo feed as UTF-8 JSON, parses it with Gson into a list of photos, and inserts
 * that list into the database inside one transaction. The view model supplies the DAO and, through
 * it, the database. The network read and the insert both run synchronously inside invokeSuspend,
 * which has no suspension point.
 */
package app.gallery;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function2;

import app.store.ContentDao;
import app.store.VersesPhotoInsertAdapter;

import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.photos.PhotosAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PhotoSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotosViewModel viewModel;

    public PhotoSyncCoroutine(PhotosViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PhotoSyncCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create builds a fresh instance bound to the completion, and the body runs on that copy,
        // not on this one.
        PhotoSyncCoroutine coroutine = (PhotoSyncCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Unit unit = Unit.INSTANCE;
            // A failure carried in from the resumed continuation is rethrown before any work
            // starts.
            ResultKt.throwOnFailure(result);
            Charset charset = kotlin.text.Charsets.UTF_8;
            URL url = new URL("https://feed.example:8101/feed?feed=photos");
            byte[] bytes = kotlin.io.TextStreamsKt.readBytes(url);
            String json = new String(bytes, charset);
            PhotoListTypeToken typeToken = new PhotoListTypeToken();
            Gson gson = new Gson();
            // The type token keeps the element type, so Gson builds AmmaPhoto objects rather than
            // generic maps.
            List<PhotosAdapter.AmmaPhoto> photos = (List<PhotosAdapter.AmmaPhoto>) gson.fromJson(json, typeToken.getType());

            ContentDao dao = viewModel.dao;
            // A feed body that parses to JSON null makes fromJson return null, and that fails here
            // before the transaction opens.
            Intrinsics.checkNotNull(photos);
            VersesPhotoInsertAdapter contentInsert;

            AmmaDB db = (AmmaDB) dao.db;
            // Throws if this thread is already inside a suspending Room transaction, where a
            // blocking transaction must not start.
            db.assertNotSuspendingTransaction();
            db.beginTransaction();
            // endTransaction() sits in finally, so it runs whether or not the insert throws.
            try {
                contentInsert = (VersesPhotoInsertAdapter) dao.photoInsert;
                contentInsert.insert(photos);
                // Without this mark, endTransaction rolls the insert back.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return unit;
        } catch (Throwable thrown) {
            // Any failure, checked or not, reaches the coroutine unchanged instead of being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
