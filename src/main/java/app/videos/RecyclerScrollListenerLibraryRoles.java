// Library-only role of app.videos.RecyclerScrollListener (kind 1: the recyclerview FastScroller scroll listener),
// moved here unchanged (README, "Out of the build"). Nothing in the app builds it.
package app.videos;

import androidx.recyclerview.widget.RecyclerView;

import q0.l_2;

public final class RecyclerScrollListenerLibraryRoles {
    public void b(RecyclerView recyclerView, int dx, int dy) {
        // The scroll deltas go unused; the thumb is placed from the absolute offsets read here, so
        // it matches the content position however the scroll happened.
        switch (kind) {
            case 1: {
                // @formatter:off
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();

                l_2 scroller = (l_2) this.target;

                int range = scroller.s.computeVerticalScrollRange();
                int h = scroller.r;
                // A bar is enabled only when the content is longer than the view and the view is
                // at least scroller.a tall; for example a range of 3000 with h 1000 qualifies if a
                // is 1000 or less.
                boolean enableV = range - h > 0 && h >= scroller.a;
                scroller.t = enableV;

                int rangeX = scroller.s.computeHorizontalScrollRange();
                int w = scroller.q;
                boolean enableH = rangeX - w > 0 && w >= scroller.a;
                scroller.u = enableH;

                // With neither bar enabled, the state drops to 0, and f is called only if it is
                // not 0 already.
                if (!enableV && !enableH) {
                    if (scroller.v != 0) {
                        scroller.f(0);
                    }
                } else {
                    if (enableV) {
                        float height = h;
                        // Thumb centre scales the view's midpoint into track space: with h 1000,
                        // range 4000 and offsetY 1000, (500 + 1000) * 1000 / 4000 gives 375.
                        scroller.l = (int) ((height / 2F + offsetY) * height / range);
                        // Thumb length is the visible share of the track, 1000 * 1000 / 4000 = 250
                        // in that example, capped at h.
                        scroller.k = Math.min(h, (h * h) / range);
                    }
                    if (enableH) {
                        float width = w;
                        scroller.o = (int) ((width / 2F + offsetX) * width / rangeX);
                        scroller.n = Math.min(w, (w * w) / rangeX);
                    }

                    int state = scroller.v;
                    // Only states 0 and 1 are moved to 1; any other state is left for its own
                    // handling.
                    if (state == 0 || state == 1) {
                        scroller.f(1);
                    }
                }
                // @formatter:on
                return;
            }
        }
    }
}
