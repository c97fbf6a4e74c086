/*
 * Carries the HomeVideoFragment that ItemClickListener uses to start the playlist screen.
 */
package app.videos;

public final class HomeCallbacks {
    public final HomeVideoFragment fragment;

    public HomeCallbacks(HomeVideoFragment fragment) {
        this.fragment = fragment;
    }
}
