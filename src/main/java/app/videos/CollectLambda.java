package app.videos;

import androidx.lifecycle.C_2;
import androidx.lifecycle.D_2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import media.VideoItem;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.Completer;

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
    public final C_2 sourceKey;
    public final C_2 valueSource;

    public CollectLambda(final BooleanRef flagRef, final BooleanRef checkRef, final C_2 valueSource, final YoutubeViewModel viewModel, final String tag, final C_2 sourceKey, final int caseIndex) {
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
        final VideoItem videoItem = (VideoItem) value;
        switch (idx) {
            case 0: {
                // This is set on every emission, before any check. Until checkRef is also set,
                // nothing is handled.
                this.flagRef.element = true;
                if (this.checkRef.element) {
                    // Once checkRef is set, a null emission or a null valueSource value throws
                    // here instead of being skipped.
                    Intrinsics.checkNotNull(videoItem);
                    if (Completer.isValid(videoItem)) {
                        final VideoItem videoItem2 = (VideoItem) this.valueSource.d();
                        Intrinsics.checkNotNull(videoItem2);
                        if (Completer.isValid(videoItem2)) {
                            // Case 0 passes valueSource's value first and the emitted item second,
                            // and the default case swaps them. The caseIndex given must match the
                            // source's role.
                            YoutubeViewModel.handlePlaylistResponse(this.viewModel, (VideoItem) this.valueSource.d(), videoItem, this.tag);
                        }
                    }
                }
                // This runs whether or not the response was handled. If no entry is registered
                // under sourceKey, it is skipped.
                final D_2 source = (D_2) this.viewModel.videosMediator.l.e(this.sourceKey);
                if (source != null) {
                    source.a.j(source);
                }
                return Unit.INSTANCE;
            }
            default: {
                this.flagRef.element = true;
                if (this.checkRef.element) {
                    Intrinsics.checkNotNull(videoItem);
                    if (Completer.isValid(videoItem)) {
                        final VideoItem videoItem3 = (VideoItem) this.valueSource.d();
                        Intrinsics.checkNotNull(videoItem3);
                        if (Completer.isValid(videoItem3)) {
                            YoutubeViewModel.handlePlaylistResponse(this.viewModel, videoItem, (VideoItem) this.valueSource.d(), this.tag);
                        }
                    }
                }
                final D_2 source2 = (D_2) this.viewModel.videosMediator.l.e(this.sourceKey);
                if (source2 != null) {
                    source2.a.j(source2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
