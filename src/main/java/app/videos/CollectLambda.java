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
    public final BooleanRef checkRef;
    public final BooleanRef flagRef;
    public final int caseIndex;
    public final YoutubeViewModel viewModel;
    public final String tag;
    public final LiveData sourceKey;
    public final LiveData valueSource;

    public CollectLambda(final BooleanRef flagRef, final BooleanRef checkRef, final LiveData valueSource, final YoutubeViewModel viewModel, final String tag, final LiveData sourceKey, final int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.flagRef = flagRef;
        this.checkRef = checkRef;
        this.valueSource = valueSource;
        this.viewModel = viewModel;
        this.tag = tag;
        this.sourceKey = sourceKey;
    }

    @Override
    public final Object invoke(final Object value) {
        final int idx = this.caseIndex;
        final ApiResult videoItem = (ApiResult) value;
        switch (idx) {
            case 0: {
                // This is set on every emission, before any check. Until checkRef is also set,
                // nothing is handled.
                this.flagRef.element = true;
                if (this.checkRef.element) {
                    // Once checkRef is set, a null emission or a null valueSource value throws
                    // here instead of being skipped.
                    Intrinsics.checkNotNull(videoItem);
                    if (ResultChecks.isSuccess(videoItem)) {
                        final ApiResult videoItem2 = (ApiResult) this.valueSource.getValue();
                        Intrinsics.checkNotNull(videoItem2);
                        if (ResultChecks.isSuccess(videoItem2)) {
                            // Case 0 passes valueSource's value first and the emitted item second,
                            // and the default case swaps them. The caseIndex given must match the
                            // source's role.
                            YoutubeViewModel.handlePlaylistResponse(this.viewModel, (ApiResult) this.valueSource.getValue(), videoItem, this.tag);
                        }
                    }
                }
                // This runs whether or not the response was handled. If no entry is registered
                // under sourceKey, it is skipped.
                final LiveData source = this.sourceKey;
                if (source != null) {
                    this.viewModel.videosMediator.removeSource(source);
                }
                return Unit.INSTANCE;
            }
            default: {
                this.flagRef.element = true;
                if (this.checkRef.element) {
                    Intrinsics.checkNotNull(videoItem);
                    if (ResultChecks.isSuccess(videoItem)) {
                        final ApiResult videoItem3 = (ApiResult) this.valueSource.getValue();
                        Intrinsics.checkNotNull(videoItem3);
                        if (ResultChecks.isSuccess(videoItem3)) {
                            YoutubeViewModel.handlePlaylistResponse(this.viewModel, videoItem, (ApiResult) this.valueSource.getValue(), this.tag);
                        }
                    }
                }
                final LiveData source2 = this.sourceKey;
                if (source2 != null) {
                    this.viewModel.videosMediator.removeSource(source2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
