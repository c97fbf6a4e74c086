package app.videos;

import androidx.lifecycle.C_2;
import androidx.lifecycle.E_2;
import androidx.lifecycle.U_2;
import androidx.lifecycle.b0_2;

import app.common.ResultChecks;
import app.network.ApiResult;
import app.network.ApiSuccess;
import app.evlevan.LambdaObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.caltaria.amma.videos.model.ChannelSectionListResponse;
import org.caltaria.amma.videos.model.Item;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 rebuilds the playlist title map. Any other kind takes a section-list result and returns a
 * mediator, or null when the result is not a success.
 */
public final class ChannelSectionsHandler extends Lambda implements Function1 {
    public final int kind;
    public final YoutubeViewModel viewModel;

    public ChannelSectionsHandler(YoutubeViewModel viewModel, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {

        switch (kind) {

            /** map stored into viewModel.titlesByPlaylist */
            case 0: {
                // Only the values of p1 are read. Each pair is copied into a new pair, and the
                // keys of p1 are dropped.
                Iterable<Pair> entries = (Iterable<Pair>) ((Map) p1).values();
                List<Pair> mapped = new ArrayList<>(S2.h.y0(entries));

                for (Pair entry : entries) {
                    mapped.add(new Pair(entry.getFirst(), entry.getSecond()));
                }

                // Build map from the pairs
                Map typedMap = S2.q_2.Z(mapped);

                // Replace map contents
                viewModel.titlesByPlaylist.clear();
                viewModel.titlesByPlaylist.putAll(typedMap);

                viewModel.channelInfo.k(viewModel.titlesByPlaylist);
                return Unit.INSTANCE;
            }

            /**
             * Handle ChannelSectionListResponse result
             */
            default: {
                ApiResult result = (ApiResult) p1;
                Intrinsics.checkNotNullParameter(result, "it");

                ChannelSectionsHandler mergeCallback = new ChannelSectionsHandler(viewModel, 0);

                E_2 merged = null;

                // On failure nothing is launched and null is returned, so callers must accept
                // null.
                if (ResultChecks.isSuccess(result)) {

                    // Success branch
                    ChannelSectionListResponse response =
                            (ChannelSectionListResponse) ((ApiSuccess) result).data;

                    List<Item> items = response.getItems();
                    YoutubeViewModel vm = viewModel;

                    // Start the async playlist-items handler
                    BuildersKt.launch(
                            U_2.h(vm),
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            new SinglePlaylistCollector(vm, items, null)
                    );

                    /**
                     * Map videosMediator through mergeCallback into a new mediator,
                     * applying it at once when the source already has a value
                     */
                    C_2 mediator =
                            viewModel.videosMediator;

                    Intrinsics.checkNotNullParameter(mediator, "<this>");

                    // If the source already holds a value, the callback runs now and the new
                    // mediator starts with a value instead of empty.
                    if (mediator.e != C_2.k) {
                        mergeCallback.invoke(mediator.d());
                        merged = new E_2(Unit.INSTANCE);
                    } else {
                        merged = new E_2();
                    }

                    E_2 outputLiveData = merged;
                    b0_2 observer =
                            new b0_2(outputLiveData, 0, mergeCallback);

                    // Registered after the immediate call, so later source changes reach
                    // mergeCallback through the observer.
                    merged.l(mediator, new LambdaObserver(observer, 3));

                }

                return merged;
            }
        }
    }
}
