/*
 * Launches a PlayVideoLoader coroutine in its own viewModelScope as soon as it is created.
 * youtubeDataSource is not assigned here, and the coroutine is cancelled when the view model is
 * cleared.
 */
package app.videos;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.util.Dispatcher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayVideoViewModel extends ViewModel {
    public Dispatcher youtubeDataSource;

    public PlayVideoViewModel() {

        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new PlayVideoLoader(this, null)
        );
    }
}
