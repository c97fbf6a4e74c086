package app.videos;

import androidx.lifecycle.U_2;
import androidx.lifecycle.e0_2;

import app.util.Dispatcher;

public final class PlaylistViewModel extends e0_2 {
    public Dispatcher playlistState;

    public PlaylistViewModel() {
        // Loading starts on construction, in the view model's scope.
        l3.u_2.i(U_2.h(this), null, new PlaylistLoader(this, null), 3);
    }
}
