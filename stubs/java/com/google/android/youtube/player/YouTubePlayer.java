// Stand-in for the YouTube Android Player API's player (com.google.android.youtube.player.YouTubePlayer), which Maven
// Central does not serve. Only the members the app calls; it renders nothing and records the loaded video id, the
// position and the state. The real player calls the listeners on its events (a test does it here).
package com.google.android.youtube.player;

public final class YouTubePlayer {
    public static final String PLAYING = "playing";
    public static final String PAUSED = "paused";
    public static final String ENDED = "ended";

    public String videoId;
    public int positionMillis;
    public String state;
    public PlayerStateChangeListener stateChangeListener;
    public PlaybackEventListener playbackEventListener;

    public void loadVideo(String videoId) {
        loadVideo(videoId, 0);
    }

    /** Loads the video and plays it from the given time. */
    public void loadVideo(String videoId, int timeMillis) {
        this.videoId = videoId;
        this.positionMillis = timeMillis;
        this.state = PLAYING;
    }

    public int getCurrentTimeMillis() {
        return positionMillis;
    }

    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateChangeListener = listener;
    }

    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackEventListener = listener;
    }

    public interface PlayerStateChangeListener {
        void onVideoEnded();
    }

    public interface PlaybackEventListener {
        void onPaused();
    }

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
    }
}
