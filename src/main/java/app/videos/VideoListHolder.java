/*
 * Keeps a list row's root, thumbnail and title views. None are set by the constructor, so each
 * starts null until assigned.
 */
package app.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoListHolder extends RecyclerView.ViewHolder {
    public VideoListHolder(View itemView) {
        super(itemView);
    }

    public View rootView;
    public ImageView thumbnailView;
    public TextView titleView;
}
