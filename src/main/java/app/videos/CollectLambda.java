package app.videos;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.network.ApiResult;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.common.ResultChecks;

/**
 * Callback for one of two sources merged into videosMediator. caseIndex selects which argument
 * position the emitted item takes in handlePlaylistResponse.
 */
public final class CollectLambda extends Lambda implements Function1 {
    public final BooleanRef otherArrived;
    public final BooleanRef arrived;
    public final int caseIndex;
    public final YoutubeViewModel viewModel;
    public final String playlistId;
    public final LiveData source;
    public final LiveData otherSource;

    public CollectLambda(final BooleanRef arrived, final BooleanRef otherArrived, final LiveData otherSource, final YoutubeViewModel viewModel, final String playlistId, final LiveData source, final int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.arrived = arrived;
        this.otherArrived = otherArrived;
        this.otherSource = otherSource;
        this.viewModel = viewModel;
        this.playlistId = playlistId;
        this.source = source;
    }

    @Override
    public final Object invoke(final Object value) {
        final ApiResult result = (ApiResult) value;
        switch (this.caseIndex) {
            case 0: {
                // This is set on every emission, before any check. Until otherArrived is also set,
                // nothing is handled.
                this.arrived.element = true;
                if (this.otherArrived.element) {
                    // Once otherArrived is set, a null emission or a null otherSource value throws
                    // here instead of being skipped.
                    Intrinsics.checkNotNull(result);
                    if (ResultChecks.isSuccess(result)) {
                        final ApiResult otherResult = (ApiResult) this.otherSource.getValue();
                        Intrinsics.checkNotNull(otherResult);
                        if (ResultChecks.isSuccess(otherResult)) {
                            // Case 0 passes otherSource's value first and the emitted item second,
                            // and the default case swaps them. The caseIndex given must match the
                            // source's role.
                            YoutubeViewModel.handlePlaylistResponse(this.viewModel, (ApiResult) this.otherSource.getValue(), result, this.playlistId);
                        }
                    }
                }
                // This runs whether or not the response was handled. If no entry is registered
                // under source, it is skipped.
                final LiveData source = this.source;
                if (source != null) {
                    this.viewModel.videosMediator.removeSource(source);
                }
                return Unit.INSTANCE;
            }
            default: {
                this.arrived.element = true;
                if (this.otherArrived.element) {
                    Intrinsics.checkNotNull(result);
                    if (ResultChecks.isSuccess(result)) {
                        final ApiResult otherResult = (ApiResult) this.otherSource.getValue();
                        Intrinsics.checkNotNull(otherResult);
                        if (ResultChecks.isSuccess(otherResult)) {
                            YoutubeViewModel.handlePlaylistResponse(this.viewModel, result, (ApiResult) this.otherSource.getValue(), this.playlistId);
                        }
                    }
                }
                final LiveData source = this.source;
                if (source != null) {
                    this.viewModel.videosMediator.removeSource(source);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
