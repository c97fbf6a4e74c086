/*
 * Switches the activity's player to a chosen video and updates the stored id, the window title and
 * the title text. Picking the video that is already current changes nothing.
 */
package app.videos;

import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;

import org.caltaria.amma.videos.PlayVideoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerTitleUpdater implements VideoClickListener {
    public final PlayVideoActivity activity;

    public PlayerTitleUpdater(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadVideo(String videoId, String title) {

        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(title, "title");

        YouTubePlayer player = activity.player;

        // The player is checked first, so an unset player throws even when the id would not
        // change.
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }

        // areEqual accepts a null current id, so the first pick always loads.
        if (!Intrinsics.areEqual(activity.videoId, videoId)) {
            activity.videoId = videoId;

            activity.setTitle(title);

            player.loadVideo(videoId);

            TextView titleView = activity.titleView;

            if (titleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleView");
                throw null;
            }

            titleView.setText(title);
        }
    }
}
