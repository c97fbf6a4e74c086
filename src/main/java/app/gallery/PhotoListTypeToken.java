package app.gallery;

import java.util.List;

import org.caltaria.amma.photos.PhotosAdapter;

/**
 * Subclassing keeps the generic list type available at runtime for JSON parsing.
 */
public final class PhotoListTypeToken extends M2.a_2<List<? extends PhotosAdapter.AmmaPhoto>> {
}
