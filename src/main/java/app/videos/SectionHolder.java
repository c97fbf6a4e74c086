/*
 * Holds one home-screen section: a title view and a nested horizontal RecyclerView. That
 * RecyclerView's PlaylistAdapter receives this holder's items list and the HomeCallbacks listener.
 * Each holder builds its own empty list and adapter, so sections do not share item data.
 */
package app.videos;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.caltaria.amma.R;
import org.caltaria.amma.videos.model.playlistitems.Item;

import kotlin.jvm.internal.Intrinsics;

public final class SectionHolder extends RecyclerView.ViewHolder {
    public final PlaylistAdapter adapter;
    public final ArrayList<Item> items;
    public final TextView titleView;

     public SectionHolder(View view, HomeCallbacks listener) {
        super(view);
        // Checked here because the listener is passed straight on to the adapter.
        Intrinsics.checkNotNullParameter(listener, "listener");

        // find TextView
        View sectionTitle = view.findViewById(R.id.youtube_section_title);
        // Throws when the inflated layout has no view with this id, so a wrong layout fails at
        // construction rather than on the first bind.
        Intrinsics.checkNotNullExpressionValue(sectionTitle, "findViewById(...)");
        this.titleView = (TextView) sectionTitle;

        // find RecyclerView
        View sectionVideos = view.findViewById(R.id.youtube_section_videos);
        // The cast below also needs the view with this id to be a RecyclerView.
        Intrinsics.checkNotNullExpressionValue(sectionVideos, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) sectionVideos;

        // initialize list
        this.items = new ArrayList<>();
        this.adapter = new PlaylistAdapter(items, listener);

        // setup layout
        // Orientation 0 is horizontal, giving one sideways-scrolling row per section.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }
}
