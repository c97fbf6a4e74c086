package app.videos;

/**
 * Opens a video picked from a list.
 */
public interface VideoClickListener {
    void loadVideo(String videoId, String title);
}
