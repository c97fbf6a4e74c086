package app.gallery;

import F2.m_2;

import c3.p_2;

import app.store.ContentDao;
import app.store.VersesPhotoInsertAdapter;

import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;

import l3.s_2;

import org.caltaria.amma.db.AmmaDB;
import org.caltaria.amma.photos.PhotosAdapter;

/**
 * Background job that downloads the photo feed as JSON and writes the parsed list to the local
 * database through the photo insert adapter.
 */
public final class FeedSyncCoroutine extends W2.h implements p_2 {
    public final PhotosViewModel viewModel;

    public FeedSyncCoroutine(PhotosViewModel viewModel, U2.d_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final U2.d_2 create(Object obj, U2.d_2 continuation) {
        return new FeedSyncCoroutine(viewModel, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        FeedSyncCoroutine coroutine = (FeedSyncCoroutine) create((s_2) obj, (U2.d_2) obj2);
        R2.i_2 unit = R2.i_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            R2.i_2 unit = R2.i_2.a;
            s1.a_2.i0(obj);
            Charset charset = k3.a_2.a;
            URL url = new URL("https://feed.example:8101/feed?feed=photos");
            byte[] bArrM = android.support.v4.media.session.b_2.M(url);
            // The bytes are decoded with the charset fixed above, not one taken from the response.
            String str = new String(bArrM, charset);
            PhotoListTypeToken typeToken = new PhotoListTypeToken();
            m_2 gson = new m_2();
            // The token's type makes the parser build AmmaPhoto objects rather than generic maps.
            List<PhotosAdapter.AmmaPhoto> result = (List<PhotosAdapter.AmmaPhoto>) gson.c(str, typeToken.b);

            ContentDao dao = viewModel.database;
            d3.f_2.c(result);
            VersesPhotoInsertAdapter contentInsert;

            AmmaDB db = (AmmaDB) dao.db;
            db.b();
            db.a();
            db.a();
            v0.c_2 writableDb = db.f().L();
            db.e.g(writableDb);
            if (writableDb.W()) {
                writableDb.f();
            } else {
                writableDb.c();
            }
            // db.i() sits in finally, so it runs whether or not the insert throws.
            try {
                contentInsert = (VersesPhotoInsertAdapter) dao.photoInsert;
                contentInsert.n((List) result);
                db.f().L().a0();
            } finally {
                db.i();
            }
            return unit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
