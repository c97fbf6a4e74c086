package app.videos;

import org.caltaria.amma.videos.PlayVideoActivity;

/**
 * Pairs a player with its activity. Neither reference changes after construction.
 */
public final class PlayerBinding {
    public final PlayVideoActivity activity;
    public final g.a_2 player;

    public PlayerBinding(g.a_2 player, PlayVideoActivity activity) {
        this.player = player;
        this.activity = activity;
    }
}
