// Stand-in for the YouTube Android Player API's view (com.google.android.youtube.player.YouTubePlayerView), which Maven
// Central does not serve. A plain view that draws nothing but its background; initialize hands a new stand-in player
// (YouTubePlayer beside it) to the listener at once.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class YouTubePlayerView extends View implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer(), false);
    }
}
