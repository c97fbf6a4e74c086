package org.caltaria.amma;

import amma.ui.FeedFetcher;

import android.app.Application;
import android.content.Context;

public final class DefaultApplication extends Application {

    public static DefaultApplication instance;

    /** The application context, for code that has no context of its own. */
    public static Context applicationContext() {
        return instance.getApplicationContext();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Set before FeedFetcher is built, so both statics are ready once onCreate returns.
        instance = this;
        FeedFetcher.instance = new FeedFetcher(this);
    }

}
