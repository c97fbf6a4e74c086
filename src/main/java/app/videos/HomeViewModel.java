package app.videos;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.util.Dispatcher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HomeViewModel extends ViewModel {
    public Dispatcher homeState;

    public HomeViewModel() {

        // Loading starts as soon as the view model is built, in its own scope.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new HomeLoader(this, null)
        );
    }
}
