/*
 * Holds fetchPlaylistDetails's state between suspensions in fields: the view model, label, two
 * BooleanRef flags and a C_2 instance. invokeSuspend stores the result, sets the sign bit of
 * resultState and calls fetchPlaylistDetails again with this continuation.
 */
package app.videos;

import androidx.lifecycle.C_2;

import continuations.BaseContinuation;
import coroutines.Continuation;
import runtime.BooleanRef;

public final class LoadContinuation extends BaseContinuation {
    public YoutubeViewModel viewModel;
    public String label;
    public BooleanRef first;
    public BooleanRef second;
    public C_2 liveData;
    public Object result;
    public int resultState;

    public final YoutubeViewModel owner;

    public LoadContinuation(final YoutubeViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return YoutubeViewModel.fetchPlaylistDetails(this.owner, null, this);
    }
}
