/*
 * Updates the home video screen from observed values, with the behaviour chosen by kind. Kind 0
 * hides the progress bar and makes the playlists adapter redraw. Any other kind takes a playlist
 * Item and shows its title and a thumbnail sized for the screen density, loaded with Glide at high
 * priority. Each fragment view is checked before use, and an unset one raises an
 * uninitialized-property exception naming it.
 */
package app.videos;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.Map;

import org.caltaria.amma.videos.model.playlistitems.Item;
import org.caltaria.amma.videos.model.playlistitems.Snippet;
import org.caltaria.amma.videos.model.playlistitems.Thumbnails;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HomeUpdater extends Lambda implements Function1 {
    public final int kind;
    public final HomeVideoFragment fragment;

    public HomeUpdater(HomeVideoFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {

        switch (kind) {
            case 0: {
                // The cast rejects a value that is not a map, but the map is not read afterwards.
                // notifyDataSetChanged makes the adapter rebind from the data it already holds.
                Map<?, ?> playlistsByTitle = (Map<?, ?>) value;

                HomeVideoFragment hv = fragment;
                if (hv.progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                // GONE, not INVISIBLE, so the bar also gives up its layout space.
                hv.progressBar.setVisibility(View.GONE);
                if (hv.playlistsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playlistsAdapter");
                    throw null;
                }
                hv.playlistsAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            default: {
                Item item = (Item) value;

                // A null item is accepted. Title and thumbnails then both become null, and Glide
                // is still asked to load a null url.
                Snippet snippet = (item != null) ? item.getSnippet() : null;

                HomeVideoFragment hv = fragment;

                if (hv.homeVideoTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeVideoTitle");
                    throw null;
                }
                hv.homeVideoTitle.setText((snippet != null) ? snippet.getTitle() : null);

                Thumbnails thumbs = (snippet != null) ? snippet.getThumbnails() : null;

                if (hv.homeVideoThumbnail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeVideoThumbnail");
                    throw null;
                }
                RequestManager glide = Glide.with(hv.homeVideoThumbnail);
                // Density is the display scale factor. For example, 2.0 picks the high thumbnail,
                // and 3.0 picks maxres, falling back to high.
                float density = hv.requireContext().getResources().getDisplayMetrics().density;

                String url = null;

                // Pick the thumbnail size that fits the screen density
                // @formatter:off
                if (density < 1.0F) {
                    // For example, 0.75 lands here and uses the default size. A missing thumbnails
                    // object or a missing size leaves the url null.
                    url = (thumbs != null && thumbs.getDefault() != null) ? thumbs.getDefault().getUrl() : null;
                }
                else if (density >= 1.0F && density < 1.5F) {
                    url = (thumbs != null && thumbs.getMedium() != null) ? thumbs.getMedium().getUrl() : null;
                }
                else if (density >= 1.5F && density < 2.5F) {
                    url = (thumbs != null && thumbs.getHigh() != null) ? thumbs.getHigh().getUrl() : null;
                }
                else if (density >= 2.5F) {
                    // Only the top band has a fallback. Without maxres it takes high, and with
                    // neither the url stays null.
                    if (thumbs != null && thumbs.getMaxres() != null) {
                        url = thumbs.getMaxres().getUrl();
                    } else if (thumbs != null && thumbs.getHigh() != null) {
                        url = thumbs.getHigh().getUrl();
                    } else {
                        url = null;
                    }
                }
                else {
                    // The bands above cover every ordinary number. Only a NaN density, which fails
                    // every comparison, reaches this branch.
                    url = (thumbs != null && thumbs.getDefault() != null) ? thumbs.getDefault().getUrl() : null;
                }
                // @formatter:on

                RequestBuilder request = glide.load(url).priority(Priority.HIGH);
                if (hv.homeVideoThumbnail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeVideoThumbnail");
                    throw null;
                }
                // into binds the request to the image view. A later load into the same view
                // replaces this one.
                request.into(hv.homeVideoThumbnail);

                return Unit.INSTANCE;
            }

        }
    }
}
