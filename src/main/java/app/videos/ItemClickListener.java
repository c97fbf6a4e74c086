/*
 * One click listener serves three screens, with kind choosing the branch and the generic fields
 * reused per kind. Kind 0 opens PlaylistVideosActivity with a playlist id, a next-page token, a
 * title and that title's items. Kind 1 shares a text summary of an event. The four-argument
 * constructor sets kind 2, which shares a feed entry's title, description and link. Any kind other
 * than 0 and 1 takes the feed path and casts owner to DetailedFeedActivity.
 */
package app.videos;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;

import org.caltaria.amma.events.EventsAdapter;

import app.evlevan.ContentAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.caltaria.amma.feed.DetailedFeedActivity;
import org.caltaria.amma.videos.PlaylistVideosActivity;
import org.caltaria.amma.videos.model.playlistitems.Item;
import org.caltaria.amma.videos.model.playlistitems.PlaylistItemsListResponse;
import org.caltaria.amma.videos.model.playlistitems.Snippet;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * The ContentAdapter for kind 0, the event for kind 1, and the feed activity otherwise.
     */
    public final Object owner;
    /**
     * The playlist page for kind 0, the EventsAdapter for kind 1, and the link string otherwise.
     */
    public final Object payload;
    /**
     * The next-page token for kind 0, the leading text for kind 1, and the title for kind 2.
     */
    public final String first;
    /**
     * The title for kind 0, which is also the key into the adapter's source map. The date text for
     * kind 1, and the description for kind 2.
     */
    public final String second;

    public ItemClickListener(Object owner, Object payload, String first, String second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.first = first;
        this.second = second;
    }

    public ItemClickListener(DetailedFeedActivity activity, String title, String desc, String link) {
        // Fixes kind 2, the feed-share branch. The link goes into payload because the two String
        // fields already hold the title and description.
        this.kind = 2;
        this.owner = activity;
        this.first = title;
        this.second = desc;
        this.payload = link;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {

            case 0:
                ContentAdapter adapter = (ContentAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(first, "$nextToken");
                Intrinsics.checkNotNullParameter(second, "$title");

                PlaylistItemsListResponse resp = (PlaylistItemsListResponse) payload;
                Intrinsics.checkNotNull(resp);

                if (resp.getItems().isEmpty()) {
                    break;
                }
                // An empty first page has no playlist id to hand on and opens nothing above. Only
                // the playlist id is read from it.
                Item firstItem = resp.getItems().get(0);
                Snippet snip = firstItem.getSnippet();
                // A first item without a snippet throws here instead of opening a screen.
                Intrinsics.checkNotNull(snip);

                String playlistId = snip.getPlaylistId();

                // The items come from adapter.source looked up by the title in second, not from
                // payload.
                Object rawList = ((Map<?, ?>) adapter.getSource()).get(second);
                // A title with no entry in the source map throws here. The cast below also
                // requires that entry to be a PlaylistItemsListResponse.
                Intrinsics.checkNotNull(rawList);

                List<Item> items = ((PlaylistItemsListResponse) rawList).getItems();

                // getData() must return HomeCallbacks. Its fragment supplies the context for the
                // intent and also starts the activity.
                HomeCallbacks homeCallbacks = (HomeCallbacks) adapter.getData();
                HomeVideoFragment fragment = homeCallbacks.fragment;

                // The snippet can exist while its playlist id is null, and that case throws here.
                Intrinsics.checkNotNullParameter(playlistId, "playlistId");
                Intrinsics.checkNotNullParameter(items, "items");

                Intent intent = new Intent(
                        fragment.getActivity(),
                        PlaylistVideosActivity.class
                );
                // The keys playlistId, nextToken, title and items must match the names the
                // receiving activity reads.
                intent.putExtra("playlistId", playlistId);
                intent.putExtra("nextToken", first);
                intent.putExtra("title", second);

                // Convert List<Item> -> ArrayList of parcelables
                ArrayList parcels = new ArrayList();
                // The items are copied into a new ArrayList, the type that
                // putParcelableArrayListExtra requires.
                parcels.addAll(items);

                intent.putParcelableArrayListExtra("items", parcels);
                fragment.startActivity(intent);
                break;

            case 1:
                Intrinsics.checkNotNullParameter(owner, "$current");
                EventsAdapter eventAdapter = (EventsAdapter) payload;
                Intrinsics.checkNotNullParameter(eventAdapter, "this$0");
                Intrinsics.checkNotNullParameter(second, "$dateString");

                EventsAdapter.AmmaEvent current = (EventsAdapter.AmmaEvent) owner;

                Date start = current.getStart().getDate();
                // MMMM formats the full month name in the device locale, and yyyy formats the
                // four-digit year.
                CharSequence month = DateFormat.format("MMMM", start);
                CharSequence year = DateFormat.format("yyyy", start);


                Intent eventShareIntent = new Intent();
                eventShareIntent.setAction(Intent.ACTION_SEND);


                String summary = current.getSummary();
                // The first line joins first, second, month and year with spaces, and the summary
                // follows on the next line. A null summary prints as the text null.
                String body = first + " " + second + " " + month + " " + year + "\n" + summary;

                // The description line is added only when the description is present, so a null
                // description leaves no trailing line.
                if (current.getDescription() != null) {
                    body += "\n" + current.getDescription();
                }

                eventShareIntent.putExtra(Intent.EXTRA_TEXT, body);
                eventShareIntent.setType("text/plain");
                // A null chooser title lets the system show its default heading.
                Intent eventChooser = Intent.createChooser(eventShareIntent, null);
                eventAdapter.getContext().startActivity(eventChooser);
                break;

            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");

                Intent feedShareIntent = new Intent();
                feedShareIntent.setAction(Intent.ACTION_SEND);
                // The shared text has three lines: title, description and link. Any null part
                // prints as null.
                feedShareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        first + "\n" + second + "\n" + (String) payload
                );
                feedShareIntent.setType("text/plain");
                Intent feedChooser = Intent.createChooser(feedShareIntent, null);
                ((DetailedFeedActivity) owner).startActivity(feedChooser);
                break;
        }
    }
}
