/*
 * Carries the full generic photo-list type so Gson can deserialize JSON into it.
 */
package app.gallery;

import java.util.List;

import org.caltaria.amma.photos.PhotosAdapter;
import com.google.gson.reflect.TypeToken;

public final class PhotoListTypeToken extends TypeToken<List<? extends PhotosAdapter.AmmaPhoto>> {
}
