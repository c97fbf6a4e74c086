package app.videos;

import androidx.lifecycle.U_2;
import androidx.recyclerview.widget.RecyclerView;

import app.events.EventsFragment;

import org.caltaria.amma.videos.PlaylistVideosActivity;

import q0.K_2;
import q0.l_2;

/**
 * Kind 1 updates fast-scroller thumbs and kind 2 the events month header. Kind 0 refreshes
 * playlist videos on a scroll state change. Any other kind does nothing.
 */
public final class RecyclerScrollListener extends K_2 {

    public final Object target;
    public final int kind;

    public RecyclerScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    /** ---------------------------------------------------------
     *  Scroll offset updates: fast scroller thumbs
     */
    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 1: {
                // @formatter:off
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();

                l_2 scroller = (l_2) this.target;

                int range = scroller.s.computeVerticalScrollRange();
                int h = scroller.r;
                // A bar is enabled only when the content is longer than the view and the view is
                // at least scroller.a long.
                boolean enableV = range - h > 0 && h >= scroller.a;
                scroller.t = enableV;

                int rangeX = scroller.s.computeHorizontalScrollRange();
                int w = scroller.q;
                boolean enableH = rangeX - w > 0 && w >= scroller.a;
                scroller.u = enableH;

                if (!enableV && !enableH) {
                    // With neither bar needed, state 0 is set only if it is not already 0.
                    if (scroller.v != 0) {
                        scroller.f(0);
                    }
                } else {
                    if (enableV) {
                        float height = h;
                        // Thumb offset. For example, h=1000, range=4000 and offsetY=600 give
                        // (500+600)*1000/4000 = 275.
                        scroller.l = (int) ((height / 2F + offsetY) * height / range);
                        // Thumb length h*h/range, capped at h: 1000*1000/4000 = 250. This holds
                        // while h stays at or below 46340, so h*h still fits an int.
                        scroller.k = Math.min(h, (h * h) / range);
                    }
                    if (enableH) {
                        float width = w;
                        scroller.o = (int) ((width / 2F + offsetX) * width / rangeX);
                        scroller.n = Math.min(w, (w * w) / rangeX);
                    }

                    int state = scroller.v;
                    // Only states 0 and 1 move to 1. Any other state is left as it is.
                    if (state == 0 || state == 1) {
                        scroller.f(1);
                    }
                }
                // @formatter:on
                return;
            }

            /** ---------------------------------------------------------
             *  Events fragment month header updater
             */
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                EventsFragment fragment = (EventsFragment) this.target;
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
    public void a(RecyclerView recyclerView, int newState) {

        switch (kind) {

            // Runs on every scroll state change, so a single fling can launch several refreshes.
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

                PlaylistVideosActivity activity = (PlaylistVideosActivity) this.target;
                kotlinx.coroutines.BuildersKt.launch(U_2.f(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlaylistVideosRefresher(activity, null));
                return;
            }

            default: {
                return;
            }
        }
    }
}
