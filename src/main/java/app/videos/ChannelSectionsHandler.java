/*
 * Handles a channel-sections result in one of two modes, chosen by kind. Kind 0 takes a map whose
 * values are pairs, rebuilds a map from those pairs, and publishes it through
 * viewModel.playlistsByTitle and channelInfo. Any other kind takes an ApiResult. On success it
 * starts a coroutine that collects single playlists from the response items. It then returns a
 * LiveData that passes each viewModel.videosMediator value through a kind-0 handler.
 */
package app.videos;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;

import app.common.ResultChecks;
import app.network.ApiResult;
import app.network.ApiSuccess;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.caltaria.amma.videos.model.ChannelSectionListResponse;
import org.caltaria.amma.videos.model.Item;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelSectionsHandler extends Lambda implements Function1 {
    public final int kind;
    public final YoutubeViewModel viewModel;

    public ChannelSectionsHandler(YoutubeViewModel viewModel, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {

        switch (kind) {

            /** map stored into viewModel.playlistsByTitle */
            case 0: {
                // Only the values of the map are read. Each pair is copied into a new pair, and
                // the keys of the map are dropped.
                Iterable<Pair> entries = (Iterable<Pair>) ((Map) value).values();
                // collectionSizeOrDefault uses the real size for a Collection and 10 otherwise.
                // Map.values() is a Collection, so the list starts at the map's size.
                List<Pair> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));

                for (Pair entry : entries) {
                    mapped.add(new Pair(entry.getFirst(), entry.getSecond()));
                }

                // Build map from the pairs
                Map typedMap = MapsKt.toMap((Iterable) mapped);

                // Replace map contents
                viewModel.playlistsByTitle.clear();
                // toMap keys by each pair's first value, and the later pair wins on duplicates. If
                // two values share a first, the published map is smaller than the source map.
                viewModel.playlistsByTitle.putAll(typedMap);

                // channelInfo receives the same map object, so a later clear or putAll changes
                // what its observers already hold.
                viewModel.channelInfo.setValue(viewModel.playlistsByTitle);
                return Unit.INSTANCE;
            }

            /**
             * Handle ChannelSectionListResponse result
             */
            default: {
                ApiResult result = (ApiResult) value;
                // The check comes after the cast. A null value passes the cast and fails here
                // under the name "it". A value that is not an ApiResult fails earlier with
                // ClassCastException.
                Intrinsics.checkNotNullParameter(result, "it");

                // Built even when the result fails, though only the success path uses it.
                ChannelSectionsHandler mergeCallback = new ChannelSectionsHandler(viewModel, 0);

                // Stays null unless the result is a success, so a failed result returns null and
                // launches nothing.
                LiveData merged = null;

                if (ResultChecks.isSuccess(result)) {

                    // Success branch
                    ChannelSectionListResponse response =
                            (ChannelSectionListResponse) ((ApiSuccess) result).data;

                    List<Item> items = response.getItems();
                    // The coroutine captures vm and items and runs in viewModelScope, so it is
                    // cancelled when the view model is cleared.
                    YoutubeViewModel vm = viewModel;

                    // Start the async playlist-items handler
                    BuildersKt.launch(
                            ViewModelKt.getViewModelScope(vm),
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            (scope, c) -> SinglePlaylistCollectorKt.collectSinglePlaylists(vm, items, c)
                    );

                    /**
                     * Map videosMediator through mergeCallback into a new mediator,
                     * applying it at once when the source already has a value
                     */
                    LiveData mediator =
                            viewModel.videosMediator;

                    Intrinsics.checkNotNullParameter(mediator, "<this>");

                    // Each mediator value goes to the kind-0 handler, which rewrites
                    // playlistsByTitle. The returned LiveData only carries Unit, and the mapping
                    // runs only while that LiveData has an active observer.
                    merged = Transformations.map(mediator, mergeCallback::invoke);

                }

                return merged;
            }
        }
    }
}
