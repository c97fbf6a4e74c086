/*
 * Holds the root view of one list row and its thumbnail, title, subtitle and badge children, each
 * looked up once when the holder is created, so binding a row does not repeat the lookups.
 */
package app.evlevan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The root row view is kept as well, so later code can reach it without going through
     * itemView.
     */
    public final View view;
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView badge;

    public ItemViewHolder(View view) {
        super(view);
        this.view = view;
        // Each lookup is checked for null at once, so a layout missing any of the four ids fails
        // while the holder is built. A view of the wrong widget type fails at the cast.
        View thumbnailView = view.findViewById(org.caltaria.amma.R.id.thumbnail);
        Intrinsics.checkNotNullExpressionValue(thumbnailView, "findViewById(...)");
        this.thumbnail = (ImageView) thumbnailView;
        View titleView = view.findViewById(org.caltaria.amma.R.id.title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.title = (TextView) titleView;
        View subtitleView = view.findViewById(org.caltaria.amma.R.id.subtitle);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "findViewById(...)");
        this.subtitle = (TextView) subtitleView;
        View badgeView = view.findViewById(org.caltaria.amma.R.id.badge);
        Intrinsics.checkNotNullExpressionValue(badgeView, "findViewById(...)");
        this.badge = (ImageView) badgeView;
    }
}
