/*
 * Tests the video player screen and the playlist screen. The player must play the given video,
 * list related videos without private or deleted ones, and play a tapped one in the same player;
 * an ended video restarts from zero and a pause reloads the video at the current time. The
 * playlist screen gets its first page through the intent, loads later pages when dragged to the
 * end until no page token is left, and opens the player on a tap. The shared await helper polls
 * each condition.
 */
package org.caltaria.amma.videos;

import static app.videos.YoutubeTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayer;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiSuccess;
import app.videos.VideoListHolder;
import app.util.Dispatcher;
import org.caltaria.amma.R;
import org.caltaria.amma.videos.model.playlistitems.PlaylistItemsListResponse;
import org.caltaria.amma.videos.model.playlistitems.Snippet;
import org.caltaria.amma.videos.model.playlistitems.Thumbnails;
import org.caltaria.amma.videos.model.search.Item;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** PlayVideoActivity and PlaylistVideosActivity against the stand-in YouTube Data API and the player stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    /**
     * The player reads the video id and title from these two extras.
     */
    private static PlayVideoActivity play(String videoId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("videoId", videoId).putExtra("videoTitle", title);
        return Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
    }

    /**
     * videoList holds search result items; their video ids come back in list order.
     */
    private static List<String> relatedIds(PlayVideoActivity activity) {
        List<String> ids = new ArrayList<>();
        for (Object item : activity.videoList) {
            ids.add(((Item) item).getId().getVideoId());
        }
        return ids;
    }

    @Test
    public void playsTheVideoAndListsTheChannelsRelatedVideosATapPlaysOneInTheSamePlayer() throws Exception {
        PlayVideoActivity activity = play("vidAmma0006", "Bhajan: morning song");
        assertEquals("vidAmma0006", activity.player.videoId);
        assertEquals(YouTubePlayer.PLAYING, activity.player.state);
        assertEquals("Bhajan: morning song", activity.titleView.getText().toString());

        await(() -> !activity.videoList.isEmpty());
        // the stand-in answers 0007 (private), 0005, 0004 (deleted), 0012, 0011
        assertEquals(List.of("vidAmma0005", "vidAmma0012", "vidAmma0011"), relatedIds(activity));
        RecyclerView related = activity.findViewById(R.id.youtube_related_videos);
        assertEquals(3, related.getAdapter().getItemCount());

        // Tapping row 0 must switch the same player to that video and update the stored id, the
        // title view and the window title.
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("vidAmma0005", activity.player.videoId);
        assertEquals("vidAmma0005", activity.videoId);
        assertEquals("Bhajan: evening song", activity.titleView.getText().toString());
        assertEquals("Bhajan: evening song", activity.getTitle().toString());
    }

    @Test
    public void theEndedVideoPlaysAgainAndAPauseReloadsAtTheCurrentTime() {
        PlayVideoActivity activity = play("vidAmma0003", "Meditation guide");
        YouTubePlayer player = activity.player;

        // Ending at 600000 ms must reload the same video from position 0 and play it.
        player.positionMillis = 600000;
        player.state = YouTubePlayer.ENDED;
        player.stateChangeListener.onVideoEnded();
        assertEquals("vidAmma0003", player.videoId);
        assertEquals(0, player.positionMillis);
        assertEquals(YouTubePlayer.PLAYING, player.state);

        // A pause at 42000 ms must reload the same video at that position and keep it playing.
        player.positionMillis = 42000;
        player.state = YouTubePlayer.PAUSED;
        player.playbackEventListener.onPaused();
        assertEquals("vidAmma0003", player.videoId);
        assertEquals(42000, player.positionMillis);
        assertEquals(YouTubePlayer.PLAYING, player.state);
    }

    /** A slow drag up by the list's length and a hold, then the finger lifts: no fling. */
    private static void dragUp(RecyclerView list) {
        // The drag starts 10 px above the list's bottom; the first move of 50 px goes past the
        // touch slop, the second moves 2000 px, then the finger holds still for a second and lifts
        // at the same point, so the velocity is about zero.
        long t = SystemClock.uptimeMillis();
        int y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, y - 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, y - 2000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 50, y - 2000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, y - 2000, 0));
    }

    private static List<String> titles(PlaylistVideosActivity activity) {
        List<String> titles = new ArrayList<>();
        // playlistItems holds playlist items, a different Item type from the search results above.
        for (Object item : activity.playlistItems) {
            titles.add(((org.caltaria.amma.videos.model.playlistitems.Item) item).getSnippet().getTitle());
        }
        return titles;
    }

    @Test
    public void playlistPagesLoadOnceAtTheEndUntilTheLastPageAndATapOpensTheVideo() throws Exception {
        String key = RuntimeEnvironment.getApplication().getString(R.string.youtube_api_key);
        // Fetches the first page of five items with an empty page token; the result arrives later
        // through the LiveData.
        MutableLiveData first = new Dispatcher(28).fetchPlaylistItems("UUammaStandInChannel0001", key, "", 5);
        await(() -> first.getValue() != null);
        PlaylistItemsListResponse page = (PlaylistItemsListResponse) ((ApiSuccess) first.getValue()).data;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistVideosActivity.class)
                .putExtra("playlistId", "UUammaStandInChannel0001").putExtra("nextToken", page.getNextPageToken())
                .putExtra("title", "Uploads from Amma").putParcelableArrayListExtra("items", new ArrayList<>(page.getItems()));
        // Only create() runs here, so the observer is registered before start() brings in the
        // later pages.
        ActivityController<PlaylistVideosActivity> screen = Robolectric.buildActivity(PlaylistVideosActivity.class, intent).create();
        PlaylistVideosActivity activity = screen.get();
        // Rows the list is told of from the later pages, whose answers come once the screen has started.
        int[] announced = {0};
        // Adds up every range inserted into the adapter after registration.
        activity.getPlaylistAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }
        });
        screen.start().postCreate(null).resume().visible();
        RecyclerView list = activity.findViewById(R.id.youtube_playlist_videos);

        // the first load asks for page 2 at once (the given page does not fill the list); private and deleted are left out
        await(() -> activity.playlistItems.size() == 8);
        // The progress bar must be hidden once a load has finished.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Two drags reach the end of the list, which should request the next page.
        dragUp(list);
        dragUp(list);
        await(() -> activity.playlistItems.size() >= 10);
        // The sleep and idle give any extra request time to land, so the exact list below shows
        // that no extra rows came.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Festival highlights", "Questions and answers", "A day at the ashram", "Evening satsang, part 2",
                "Evening satsang, part 1", "Bhajan: morning song", "Bhajan: evening song", "Meditation guide", "Talk on service",
                "Welcome to the channel"), titles(activity));
        assertEquals(10, list.getAdapter().getItemCount());
        // The intent carried 5 items, so the later pages must have announced 10 - 5 = 5 rows.
        assertEquals(10 - 5, announced[0]);
        // A null token marks the last page, so the drag after it must not show the progress bar.
        assertNull(activity.nextPageToken);

        dragUp(list);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // The last row opens the player with that video's id and title.
        list.findViewHolderForAdapterPosition(9).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("vidAmma0001", open.getStringExtra("videoId"));
        assertEquals("Welcome to the channel", open.getStringExtra("videoTitle"));

        // That row bound again, as recycling does, to a video with no high thumbnail: it keeps neither the picture nor
        // the tap of the video it showed.
        VideoListHolder row = (VideoListHolder) list.findViewHolderForAdapterPosition(9);
        // Waiting for the picture first means its later absence comes from the rebind.
        await(() -> row.thumbnailView.getDrawable() != null);
        org.caltaria.amma.videos.model.playlistitems.Item item = (org.caltaria.amma.videos.model.playlistitems.Item) activity.playlistItems.get(8);
        Snippet snippet = item.getSnippet();
        Thumbnails sizes = snippet.getThumbnails();
        // Item 8 is replaced by a copy whose second thumbnail size is null, all other fields kept.
        activity.playlistItems.set(8, new org.caltaria.amma.videos.model.playlistitems.Item(item.getContentDetails(), item.getEtag(),
                item.getId(), item.getKind(), new Snippet(snippet.getPlaylistId(), snippet.getResourceId(),
                        new Thumbnails(sizes.getDefault(), null, sizes.getMaxres(), sizes.getMedium()), snippet.getTitle())));
        // Binding the holder to position 8 again, as recycling would, must clear the old picture
        // and the old tap.
        list.getAdapter().bindViewHolder(row, 8);
        row.itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(row.thumbnailView.getDrawable());
    }
}
