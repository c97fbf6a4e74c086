package org.caltaria.amma;

import amma.ui.FeedFetcher;

import android.app.Application;

public final class DefaultApplication extends Application {

    public static DefaultApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Set before FeedFetcher is built, so both statics are ready once onCreate returns.
        instance = this;
        FeedFetcher.instance = new FeedFetcher(this);
    }

}
