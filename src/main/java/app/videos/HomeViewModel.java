package app.videos;

import androidx.lifecycle.U_2;
import androidx.lifecycle.e0_2;

import app.util.Dispatcher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HomeViewModel extends e0_2 {
    public Dispatcher homeState;

    public HomeViewModel() {

        // Loading starts as soon as the view model is built, in its own scope.
        BuildersKt.launch(
                U_2.h(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new HomeLoader(this, null)
        );
    }
}
