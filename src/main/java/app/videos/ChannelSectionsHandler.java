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

/**
 * Kind 0 rebuilds the playlist title map. Any other kind takes a section-list result and returns a
 * mediator, or null when the result is not a success.
 */
public final class ChannelSectionsHandler extends d3.g_2 implements c3.l_2 {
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
                Iterable<R2.d_2> entries = (Iterable<R2.d_2>) ((Map) p1).values();
                List<R2.d_2> mapped = new ArrayList<>(S2.h.y0(entries));

                for (R2.d_2 entry : entries) {
                    mapped.add(new R2.d_2(entry.i, entry.j));
                }

                // Build map from the pairs
                Map typedMap = S2.q_2.Z(mapped);

                // Replace map contents
                viewModel.titlesByPlaylist.clear();
                viewModel.titlesByPlaylist.putAll(typedMap);

                viewModel.channelInfo.k(viewModel.titlesByPlaylist);
                return R2.i_2.a;
            }

            /**
             * Handle ChannelSectionListResponse result
             */
            default: {
                ApiResult result = (ApiResult) p1;
                d3.f_2.f("it", result);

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
                    l3.u_2.i(
                            U_2.h(vm),
                            null,
                            new SinglePlaylistCollector(vm, items, null),
                            3
                    );

                    /**
                     * Map videosMediator through mergeCallback into a new mediator,
                     * applying it at once when the source already has a value
                     */
                    C_2 mediator =
                            viewModel.videosMediator;

                    d3.f_2.f("<this>", mediator);

                    // If the source already holds a value, the callback runs now and the new
                    // mediator starts with a value instead of empty.
                    if (mediator.e != C_2.k) {
                        mergeCallback.invoke(mediator.d());
                        merged = new E_2(R2.i_2.a);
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
