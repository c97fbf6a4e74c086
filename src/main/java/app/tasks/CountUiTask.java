package app.tasks;

import android.view.animation.AlphaAnimation;

import org.caltaria.amma.MainActivity;

/**
 * Posted to the UI thread by FeedCountFetcher (kind 1): shows the number of new feeds on the main
 * screen's badge and fades it in with the tab bar's animation.
 */
public final class CountUiTask implements Runnable {
    public final int count;
    public final int kind;
    public final Object activity;
    public final Object animation;

    public CountUiTask(int count, int kind, Object activity, Object animation) {
        this.count = count;
        this.kind = kind;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = (MainActivity) this.activity;
        mainActivity.getNewFeeds().setText(String.valueOf(this.count));
        mainActivity.getNewFeeds().startAnimation((AlphaAnimation) this.animation);
    }
}
