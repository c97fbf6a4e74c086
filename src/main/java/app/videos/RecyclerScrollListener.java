/*
 * One scroll listener class is shared by two screens, and the meaning of target depends on kind.
 * target is cast on each event, so a kind paired with the wrong target type fails with
 * ClassCastException on its first event.
 */
package app.videos;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.events.EventsFragment;

import org.caltaria.amma.videos.PlaylistVideosActivity;

/**
 * Kind 2 updates the events month header. Kind 0 refreshes playlist videos on a scroll state
 * change. Any other kind does nothing.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final Object target;
    /**
     * Also decides which callback does any work: onScrolled only for kind 2, and
     * onScrollStateChanged only for kind 0.
     */
    public final int kind;

    public RecyclerScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    /** ---------------------------------------------------------
     *  Scroll offset updates: events month header
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {

            /** ---------------------------------------------------------
             *  Events fragment month header updater
             */
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                EventsFragment fragment = (EventsFragment) this.target;
                // Runs on every scroll step, including the zero-offset call RecyclerView makes
                // after a layout.
                fragment.updateMonthHeader();
                return;
            }

            default: {
                return;
            }
        }
    }

    /** ---------------------------------------------------------
     *  Playlist videos refresh logic
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        switch (kind) {

            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

                PlaylistVideosActivity activity = (PlaylistVideosActivity) this.target;
                // Every state change launches its own refresh coroutine, so dragging, settling and
                // idle within one fling give three launches. They run in the activity's
                // lifecycleScope, which cancels them when the activity is destroyed.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> PlaylistVideosRefresherKt.refreshPlaylistVideos(activity, c));
                return;
            }

            default: {
                return;
            }
        }
    }
}
