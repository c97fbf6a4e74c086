package app.videos;

import androidx.lifecycle.U_2;
import androidx.lifecycle.e0_2;

import app.util.Dispatcher;

public final class HomeViewModel extends e0_2 {
    public Dispatcher homeState;

    public HomeViewModel() {

        // Loading starts as soon as the view model is built, in its own scope.
        l3.u_2.i(
                U_2.h(this),
                null,
                new HomeLoader(this, null),
                3
        );
    }
}
