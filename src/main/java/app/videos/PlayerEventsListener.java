package app.videos;

import com.google.android.youtube.player.YouTubePlayer;

import org.caltaria.amma.videos.PlayVideoActivity;

/**
 * Pairs a player with its activity. Neither reference changes after construction.
 */
public final class PlayerEventsListener implements YouTubePlayer.PlayerStateChangeListener, YouTubePlayer.PlaybackEventListener {
    public final PlayVideoActivity activity;
    public final YouTubePlayer player;

    public PlayerEventsListener(YouTubePlayer player, PlayVideoActivity activity) {
        this.player = player;
        this.activity = activity;
    }

    /** At the end the activity's video is loaded again from the start. */
    @Override
    public void onVideoEnded() {
        player.loadVideo(activity.videoId);
    }

    /** A pause reloads the activity's video at the current time. */
    @Override
    public void onPaused() {
        player.loadVideo(activity.videoId, player.getCurrentTimeMillis());
    }
}
