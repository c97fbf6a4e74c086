/*
 * Runs one of several screen actions when a view is clicked, chosen by the integer mode given at
 * construction. The target object is cast to the type that mode expects. Mode 0 starts the splash
 * reset once, mode 1 opens the player for the latest home video, mode 6 scrolls the events list,
 * and any other mode opens the write screen from a video fragment. If the mode and target don't
 * match, the click fails with a ClassCastException, not the constructor.
 */
package amma.ui;

import app.video.VideoFragment;
import app.videos.HomeVideoFragment;
import app.videos.YoutubeViewModel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.caltaria.amma.events.EventsAdapter;
import org.caltaria.amma.home.WriteToAmmaActivity;
import org.caltaria.amma.splashscreen.SplashScreen;
import org.caltaria.amma.videos.PlayVideoActivity;
import org.caltaria.amma.videos.model.playlistitems.Item;
import org.caltaria.amma.videos.model.playlistitems.ResourceId;
import org.caltaria.amma.videos.model.playlistitems.Snippet;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0, 1 and 6 have their own cases, and every other value
     * takes the default branch.
     */
    public final int mode;
    /**
     * The object the chosen branch acts on. Its runtime type must match the mode, and it must not
     * be null, or the null check in that branch throws.
     */
    public final Object target;

    public ClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                SplashScreen splashScreen = (SplashScreen) target;
                Intrinsics.checkNotNullParameter(splashScreen, "this$0");
                // Makes repeated taps reset the particles only once, because started stays true
                // after the first tap.
                if (splashScreen.started) {
                    return;
                }
                splashScreen.started = true;
                splashScreen.active = false;
                splashScreen.resetParticles();
                return;
            case 1:
                final HomeVideoFragment homeVideoFragment = (HomeVideoFragment) target;
                Intrinsics.checkNotNullParameter(homeVideoFragment, "this$0");
                // Reads the current latest-video value. While it is null the click does nothing.
                Item item = ((YoutubeViewModel) homeVideoFragment.viewModelDelegate.getValue()).latestVideo.getValue();
                if (item != null) {
                    Intent intent = new Intent(homeVideoFragment.getActivity(), PlayVideoActivity.class);
                    Snippet snippet = item.getSnippet();
                    ResourceId resourceId;
                    // A missing snippet or resource id gives a null extra value instead of an
                    // exception. Both extras are always put, even when null.
                    intent.putExtra("videoId", snippet != null && (resourceId = snippet.getResourceId()) != null ? resourceId.getVideoId() : null);
                    Snippet snippet2 = item.getSnippet();
                    intent.putExtra("videoTitle", snippet2 != null ? snippet2.getTitle() : null);
                    homeVideoFragment.startActivity(intent);
                    return;
                }
                return;
            case 6:
                EventsAdapter eventsAdapter = (EventsAdapter) target;
                Intrinsics.checkNotNullParameter(eventsAdapter, "$adapter");
                eventsAdapter.scrollToUpcoming();
                return;
            default:
                VideoFragment videoFragment = (VideoFragment) target;
                Intrinsics.checkNotNullParameter(videoFragment, "this$0");
                // The intent is built even if getContext() is null, but the activity starts only
                // when a context exists, so a click on a detached fragment has no effect.
                Intent writeIntent = new Intent(videoFragment.getContext(), WriteToAmmaActivity.class);
                Context context = videoFragment.getContext();
                if (context != null) {
                    context.startActivity(writeIntent);
                    return;
                }
                return;
        }
    }
}
