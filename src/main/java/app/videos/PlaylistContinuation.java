/*
 * Holds the continuation state for the suspending PlaylistVideosActivity.loadNextPage. On resume
 * it stores the result, sets the label's top bit, and calls loadNextPage again with itself.
 */
package app.videos;

import org.caltaria.amma.videos.PlaylistVideosActivity;

public final class PlaylistContinuation extends W2.c_2 {
    public Object result;

    public PlaylistVideosActivity currentActivity;
    public int label;

    public final PlaylistVideosActivity activity;

    public PlaylistContinuation(PlaylistVideosActivity activity, U2.d_2 $completion) {
        super($completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= 0x80000000; // Integer.MIN_VALUE
        return PlaylistVideosActivity.loadNextPage(this.activity, this);
    }
}
