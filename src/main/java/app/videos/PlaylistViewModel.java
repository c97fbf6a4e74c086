package app.videos;

import androidx.lifecycle.U_2;
import androidx.lifecycle.e0_2;

import app.util.Dispatcher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlaylistViewModel extends e0_2 {
    public Dispatcher playlistState;

    public PlaylistViewModel() {
        // Loading starts on construction, in the view model's scope.
        BuildersKt.launch(U_2.h(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaylistLoader(this, null));
    }
}
