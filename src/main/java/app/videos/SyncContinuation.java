/*
 * Holds loadChannel's state between suspensions. invokeSuspend records the resumed value and ORs
 * Integer.MIN_VALUE into resultState while keeping the low bits, so 2 becomes 0x80000002. It then
 * calls loadChannel again with this continuation.
 */
package app.videos;

import continuations.BaseContinuation;
import coroutines.Continuation;

public final class SyncContinuation extends BaseContinuation {
    public YoutubeViewModel viewModel;
    public Object value;
    public int resultState;

    public final YoutubeViewModel owner;

    public SyncContinuation(final YoutubeViewModel owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        this.value = value;
        this.resultState |= Integer.MIN_VALUE;
        return YoutubeViewModel.loadChannel(this.owner, null, this);
    }
}
