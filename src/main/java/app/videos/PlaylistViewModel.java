/*
 * Launches a PlaylistLoader in its own viewModelScope when created. That coroutine assigns
 * youtubeDataSource, which is null until the coroutine has run.
 */
package app.videos;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.util.Dispatcher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlaylistViewModel extends ViewModel {
    public Dispatcher youtubeDataSource;

    public PlaylistViewModel() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaylistLoader(this, null));
    }
}
