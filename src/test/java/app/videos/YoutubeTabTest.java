/*
 * Runs the main screen's tab at index 1 under Robolectric and checks the strips it builds from the
 * YouTube Data API answers. The strips are the latest upload plus one per playlist in the
 * channel's order, with private and deleted videos left out; the test also checks the activities
 * started by taps. showTab builds the activity, selects the tab and returns the fragment's view
 * model. showLoadedTab also waits until channelInfo holds four entries, and the section helpers
 * then read the sections list's view holders. await, which the photo tab test also imports,
 * alternates main-looper idling with short real sleeps so results from background threads get
 * delivered. The last test changes the app's signing certificate so the API answers with an error.
 */
package app.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.network.ApiError;
import app.network.ApiSuccess;
import kotlin.Pair;
import org.caltaria.amma.MainActivity;
import org.caltaria.amma.R;
import org.caltaria.amma.videos.PlayVideoActivity;
import org.caltaria.amma.videos.PlaylistVideosActivity;
import org.caltaria.amma.videos.model.ChannelSectionListResponse;
import org.caltaria.amma.videos.model.playlistitems.Item;
import org.caltaria.amma.videos.model.playlistitems.PlaylistItemsListResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

/** Tab 1 of the main screen against the stand-in YouTube Data API (stubs/data/youtube). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class YoutubeTabTest {
    /**
     * Both fields are set by showTab and read by the later helpers, so showTab must run first in
     * each test.
     */
    private MainActivity host;
    private HomeVideoFragment fragment;

    /**
     * The condition is checked after each idle, so one that is already true returns after a single
     * idle. The method fails with timed out after 15 s of wall-clock time and sleeps 20 ms between
     * rounds so background threads can progress.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private YoutubeViewModel showTab() {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.getTabLayout().getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (HomeVideoFragment) host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        // The view model comes from the fragment's viewModelDelegate, so the tests read the same
        // LiveData the fragment renders from.
        return (YoutubeViewModel) fragment.viewModelDelegate.getValue();
    }

    private YoutubeViewModel showLoadedTab() throws InterruptedException {
        YoutubeViewModel vm = showTab();
        // Four entries match the four strips: uploads plus three playlists.
        await(() -> vm.channelInfo.getValue() != null && vm.channelInfo.getValue().size() == 4);
        return vm;
    }

    private SectionHolder section(String title) {
        RecyclerView sections = fragment.requireView().findViewById(R.id.youtube_sections);
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out. The
            // tall w480dp-h2400dp screen set on the class leaves room for every section.
            SectionHolder holder = (SectionHolder) sections.findViewHolderForAdapterPosition(i);
            if (holder.titleView.getText().toString().equals(title)) {
                return holder;
            }
        }
        // Fails the test with the missing title named.
        throw new AssertionError("no section " + title);
    }

    /** The strips' titles, top to bottom. */
    private List<String> sectionTitles() {
        RecyclerView sections = fragment.requireView().findViewById(R.id.youtube_sections);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            // Relies on the same tall screen: a section outside it would have no holder here.
            titles.add(((SectionHolder) sections.findViewHolderForAdapterPosition(i)).titleView.getText().toString());
        }
        return titles;
    }

    private static List<String> titles(List<Item> items) {
        List<String> titles = new ArrayList<>();
        for (Item item : items) {
            titles.add(item.getSnippet().getTitle());
        }
        return titles;
    }

    @Test
    public void tabShowsLatestUploadAndEachPlaylistWithoutPrivateOrDeletedVideos() throws Exception {
        showLoadedTab();
        View root = fragment.requireView();
        assertEquals("Festival highlights", ((TextView) root.findViewById(R.id.youtube_latest_title)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.youtube_progress).getVisibility());
        // The uploads strip comes first, then the playlists in the channel's order.
        assertEquals(List.of("Uploads from Amma", "Satsang", "Bhajans", "Coming soon"), sectionTitles());
        assertEquals(List.of("Festival highlights", "Questions and answers", "A day at the ashram", "Evening satsang, part 2",
                "Evening satsang, part 1"), titles(section("Uploads from Amma").items));
        assertEquals(List.of("Evening satsang, part 2", "Evening satsang, part 1", "Talk on service"),
                titles(section("Satsang").items));
        assertEquals(List.of("Bhajan: morning song", "Bhajan: evening song", "A guest channel's video"),
                titles(section("Bhajans").items));
    }

    /** A round of answers that arrive the other way round (the last asked playlist first) keeps the channel's order. */
    @Test
    public void stripsKeepTheChannelsOrderWhicheverPlaylistAnswersFirst() throws Exception {
        YoutubeViewModel vm = showLoadedTab();
        // videosMediator maps each asked playlist id to a pair whose second part is that
        // playlist's first page. The map's order is the order the ids were asked in, as the next
        // assertion checks.
        Map<String, Pair<String, PlaylistItemsListResponse>> pages = vm.videosMediator.getValue();
        List<String> asked = new ArrayList<>(pages.keySet());
        assertEquals(List.of(vm.getUploadsPlaylistId(), "PLammaSatsang", "PLammaBhajans", "PLammaComingSoon"), asked);

        // Emptying the map first makes the replayed answers below rebuild the strips from nothing.
        vm.videosMediator.setValue(Map.of());
        // Walks the ids from last to first, so the answers arrive in the reverse of the channel's
        // order.
        for (int i = asked.size() - 1; i >= 0; i--) {
            String id = asked.get(i);
            // execute runs the Retrofit call synchronously, blocking this thread until the
            // playlist's details come back.
            ChannelSectionListResponse playlist = vm.getYoutubeDataSource().getYoutubeService()
                    .getPlaylists(Map.of("part", "snippet", "id", id, "key", vm.getApiKey())).execute().body();
            // Feeds the details and the saved first page, each wrapped as a success, to the same
            // handler the view model uses.
            YoutubeViewModel.handlePlaylistResponse(vm, new ApiSuccess(playlist), new ApiSuccess(pages.get(id).getSecond()), id);
        }
        // Runs any main-thread work the handler queued before the titles are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Uploads from Amma", "Satsang", "Bhajans", "Coming soon"), sectionTitles());
    }

    @Test
    public void tappingTheLatestVideoOrAStripVideoStartsPlayVideoActivity() throws Exception {
        showLoadedTab();
        fragment.requireView().findViewById(R.id.youtube_latest_thumbnail).performClick();
        Intent latest = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), latest.getComponent().getClassName());
        assertEquals("vidAmma0012", latest.getStringExtra("videoId"));
        assertEquals("Festival highlights", latest.getStringExtra("videoTitle"));

        RecyclerView strip = section("Bhajans").itemView.findViewById(R.id.youtube_section_videos);
        // Position 1 in the Bhajans strip is its second video.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent picked = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), picked.getComponent().getClassName());
        assertEquals("vidAmma0005", picked.getStringExtra("videoId"));
        assertEquals("Bhajan: evening song", picked.getStringExtra("videoTitle"));
    }

    @Test
    public void tappingASectionTitleOpensItsPlaylistWithTheFirstPageLessPrivateAndDeletedVideos() throws Exception {
        showLoadedTab();
        section("Bhajans").titleView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PlaylistVideosActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PLammaBhajans", intent.getStringExtra("playlistId"));
        assertEquals("", intent.getStringExtra("nextToken"));
        assertEquals("Bhajans", intent.getStringExtra("title"));

        // The started intent is replayed into a real PlaylistVideosActivity to check the list that
        // it loads.
        PlaylistVideosActivity playlist = Robolectric.buildActivity(PlaylistVideosActivity.class, intent).setup().get();
        List<Item> shown = new ArrayList<>();
        // playlistItems holds plain objects, so each one is cast to Item for the titles helper.
        for (Object item : playlist.playlistItems) {
            shown.add((Item) item);
        }
        assertEquals(List.of("Bhajan: morning song", "Bhajan: evening song", "A guest channel's video"), titles(shown));
        // The adapter count must match the three kept items.
        assertEquals(3, playlist.playlistAdapter.getItemCount());
    }

    /** A playlist with no videos yet keeps its title and an empty strip; its title opens nothing. */
    @Test
    public void tappingTheTitleOfAnEmptyPlaylistOpensNothing() throws Exception {
        showLoadedTab();
        SectionHolder empty = section("Coming soon");
        // The section is still shown, with zero items.
        assertEquals(0, empty.items.size());
        empty.titleView.performClick();
        // No activity is started: a click on an empty playlist's title is ignored.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** An app signed with a certificate the API key is not restricted to gets 403 answers: the tab stays empty. */
    @Test
    public void errorAnswerLeavesTheTabEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SigningInfo signing = new SigningInfo();
        ((ShadowSigningInfo) Shadow.extract(signing)).setSignatures(new Signature[] {new Signature("0123456789abcdef")});
        // Replaces the package's signing info with a certificate the API key is not tied to before
        // the activity starts, so the tab's requests are refused.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;

        YoutubeViewModel vm = showTab();
        // A direct fetch of five uploads with the same data source and key shows the answer is an
        // ApiError.
        MutableLiveData page = vm.getYoutubeDataSource().fetchPlaylistItems(vm.getUploadsPlaylistId(), vm.getApiKey(), "", 5);
        await(() -> page.getValue() != null);
        assertEquals(403, ((ApiError) page.getValue()).code);
        // The sleep gives the tab's own failing requests time to end, and the idle then delivers
        // anything they posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // On an error neither the channel info nor the latest video is set, and the views stay
        // blank.
        assertNull(vm.channelInfo.getValue());
        assertNull(vm.latestVideo.getValue());
        View root = fragment.requireView();
        assertEquals("", ((TextView) root.findViewById(R.id.youtube_latest_title)).getText().toString());
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.youtube_sections)).getAdapter().getItemCount());
    }
}
