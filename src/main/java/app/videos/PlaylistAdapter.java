/*
 * Binds a list of playlist Item objects to rows inflated from item_youtube_video.
 * onCreateViewHolder inflates a row and fills the holder's three view fields, and onBindViewHolder
 * reads the item at the position into them. The list is kept by reference, so the count follows
 * later changes to the caller's list.
 */
package app.videos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.evlevan.ClickHandler;
import org.caltaria.amma.R;
import org.caltaria.amma.videos.model.playlistitems.High;
import org.caltaria.amma.videos.model.playlistitems.Item;
import org.caltaria.amma.videos.model.playlistitems.Snippet;

/**
 * The horizontal strip of one playlist section: thumbnail and title per video; a tap opens the video.
 */
public final class PlaylistAdapter extends RecyclerView.Adapter<VideoHolder> {
    public final ArrayList items;
    public final HomeCallbacks listener;

    public PlaylistAdapter(ArrayList items, HomeCallbacks listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youtube_video, parent, false);
        VideoHolder holder = new VideoHolder(view);
        holder.rootView = view;
        holder.thumbnailView = view.findViewById(R.id.thumbnail);
        holder.titleView = view.findViewById(R.id.title);
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        // The list is raw, so an element that is not an Item throws ClassCastException here.
        Item item = (Item) items.get(position);
        Snippet snippet = item.getSnippet();
        // Without a snippet, the title is set to null, Glide gets a null model and the row gets no
        // click listener.
        holder.titleView.setText(snippet != null ? snippet.getTitle() : null);
        High high = snippet != null ? snippet.getThumbnails().getHigh() : null;
        // Glide ties the load to the thumbnail view, so binding a recycled row replaces that
        // view's earlier request.
        Glide.with(holder.thumbnailView).load(high != null ? high.getUrl() : null).into(holder.thumbnailView);
        // Passing null also clears a listener left on a recycled row.
        holder.rootView.setOnClickListener(snippet != null ? new ClickHandler(this, item, snippet, 1) : null);
    }
}
