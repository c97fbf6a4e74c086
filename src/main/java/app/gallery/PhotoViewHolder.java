/*
 * Holds one photo row's image and title views, looked up once at construction so that binding does
 * not search the layout again. A layout missing either id fails at once with a null-check error.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.caltaria.amma.R;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;

    public PhotoViewHolder(View view) {
        super(view);
        View imageView = view.findViewById(R.id.photo_item_image);
        Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
        image = (ImageView) imageView;
        View titleView = view.findViewById(R.id.photo_item_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        title = (TextView) titleView;
    }
}
