/*
 * Turns a click on a list row into navigation, with one listener class serving five kinds of row.
 * Each branch casts the three stored objects as its kind requires. Kind 0 and the feed branch put
 * extras on an Intent and start an activity from a context taken from the stored objects. Kind 1
 * opens PlayVideoActivity through the fragment held by the playlist adapter's HomeCallbacks, and
 * kinds 2 and 3 hand a video id and title to the VideoListAdapter listener's loadVideo. The fields
 * are set once and are only read after that.
 */
package app.evlevan;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.caltaria.amma.db.EvlevanCatalogItem;
import org.caltaria.amma.feed.DetailedFeedActivity;
import org.caltaria.amma.evlevan2.EvlevanActivity;
import org.caltaria.amma.videos.PlayVideoActivity;
import org.caltaria.amma.videos.model.playlistitems.Item;
import org.caltaria.amma.videos.model.playlistitems.Snippet;

import app.feed.FeedAdapter;
import app.feed.AmmaFeed;
import app.videos.HomeCallbacks;
import app.videos.PlaylistAdapter;
import app.videos.VideoListAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind chooses the action and how first, second and third are cast. Kind 0 is context, catalog
 * item and language. Kind 1 is PlaylistAdapter, playlist item and snippet. Kind 2 is
 * VideoListAdapter, search item and search snippet. Kind 3 is VideoListAdapter, playlist item and
 * snippet. Any other kind is AmmaFeed, FeedAdapter and the string sent as CREATED_AT_KEY.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * The casts happen only inside onClick, so an object of the wrong type for its kind is not
     * caught when the handler is built; it fails with ClassCastException on the first click.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Only second is null-checked, and first and third are cast and used as they are.
                // Because the whole item goes into the "test" extra, EvlevanCatalogItem must be
                // Serializable or Parcelable for putExtra to take it.
                Intrinsics.checkNotNullParameter((EvlevanCatalogItem) second, "$current");
                Intent intent = new Intent((Context) first, EvlevanActivity.class);
                intent.putExtra("name", ((EvlevanCatalogItem) second).getFilename());
                intent.putExtra("file", ((EvlevanCatalogItem) second).getMedimage());
                intent.putExtra("lang", (String) third);
                intent.putExtra("test", (EvlevanCatalogItem) second);
                ((Context) first).startActivity(intent);
                return;
            case 1:
                Intrinsics.checkNotNullParameter((PlaylistAdapter) first, "this$0");
                Intrinsics.checkNotNullParameter((Item) second, "$item");
                Intrinsics.checkNotNullParameter((Snippet) third, "$snippet");
                // The id comes from the item's resource id, while the title comes from the snippet
                // passed in as a separate object.
                String videoId = ((Item) second).getSnippet().getResourceId().getVideoId();
                String title = ((Snippet) third).getTitle();
                HomeCallbacks homeCallbacks = ((PlaylistAdapter) first).listener;
                // getClass() here acts only as a null check: an unset listener throws
                // NullPointerException before the intent is built.
                homeCallbacks.getClass();
                Intrinsics.checkNotNullParameter(videoId, "videoId");
                Intrinsics.checkNotNullParameter(title, "title");
                androidx.fragment.app.Fragment fragment = homeCallbacks.fragment;
                // The intent is built from the fragment's activity, but it is started through the
                // fragment itself.
                Intent playIntent = new Intent(fragment.getActivity(), PlayVideoActivity.class);
                playIntent.putExtra("videoId", videoId);
                playIntent.putExtra("videoTitle", title);
                fragment.startActivity(playIntent);
                return;
            case 2:
                Intrinsics.checkNotNullParameter((VideoListAdapter) first, "this$0");
                // The search item in second is not null-checked, so a null item fails with
                // NullPointerException at getId().
                Intrinsics.checkNotNullParameter((org.caltaria.amma.videos.model.search.Snippet) third, "$snippet");
                String searchVideoId =
                        ((org.caltaria.amma.videos.model.search.Item) second).getId().getVideoId();
                String searchTitle = ((org.caltaria.amma.videos.model.search.Snippet) third).getTitle();
                ((VideoListAdapter) first).listener.loadVideo(searchVideoId, searchTitle);
                return;
            case 3:
                Intrinsics.checkNotNullParameter((VideoListAdapter) first, "this$0");
                Intrinsics.checkNotNullParameter((Snippet) third, "$snippet");
                // Same playlist item shape as kind 1, but opened through the adapter listener's
                // loadVideo, like kind 2.
                String playlistVideoId =
                        ((Item) second).getSnippet().getResourceId().getVideoId();
                String playlistTitle = ((Snippet) third).getTitle();
                ((VideoListAdapter) first).listener.loadVideo(playlistVideoId, playlistTitle);
                return;
            default:
                Intrinsics.checkNotNullParameter((AmmaFeed) first, "$current");
                Intrinsics.checkNotNullParameter((FeedAdapter) second, "this$0");
                System.out.println("clicked!:)");
                // type is read once. It decides whether a screen opens and is also sent as
                // TYPE_KEY.
                int type = ((AmmaFeed) first).type;
                // Items of type 3 do not open a detail screen
                if (type != 3) {
                    // The screen is started from the feed adapter's context. The whole AmmaFeed is
                    // sent as well, alongside the separate title, content and media extras.
                    Intent detailIntent = new Intent(((FeedAdapter) second).context, DetailedFeedActivity.class);
                    detailIntent.putExtra("title", ((AmmaFeed) first).title);
                    detailIntent.putExtra("content", ((AmmaFeed) first).content);
                    detailIntent.putExtra("MEDIA_URL_KEY", ((AmmaFeed) first).mediaUrl);
                    detailIntent.putExtra("CREATED_AT_KEY", (String) third);
                    detailIntent.putExtra("TYPE_KEY", type);
                    detailIntent.putExtra("amma feed item", (AmmaFeed) first);
                    ((FeedAdapter) second).context.startActivity(detailIntent);
                    return;
                }
                return;
        }
    }
}
