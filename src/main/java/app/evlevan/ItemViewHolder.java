package app.evlevan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * The four child views are looked up once, at construction, so each bind reuses these references.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView badge;

    public ItemViewHolder(View view) {
        super(view);
        this.view = view;
        // The layout must hold thumbnail, title, subtitle and badge views of these types. A view
        // of another type makes its cast throw ClassCastException.
        View findViewById = view.findViewById(org.caltaria.amma.R.id.thumbnail);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById;
        View findViewById2 = view.findViewById(org.caltaria.amma.R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;
        View findViewById3 = view.findViewById(org.caltaria.amma.R.id.subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitle = (TextView) findViewById3;
        View findViewById4 = view.findViewById(org.caltaria.amma.R.id.badge);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.badge = (ImageView) findViewById4;
    }
}
