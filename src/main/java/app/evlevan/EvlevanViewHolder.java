/*
 * Holds three TextViews found by id in a row view, so binding can read them without repeated
 * lookups. Each id must exist and be a TextView, or construction fails with a null-check error or
 * a ClassCastException.
 */
package app.evlevan;

import android.view.View;
import android.widget.TextView;

import org.caltaria.amma.R;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class EvlevanViewHolder extends RecyclerView.ViewHolder {
    public final TextView clickTarget;
    public final TextView mediaView;
    public final TextView titleView;

    public EvlevanViewHolder(View view) {
        super(view);
        // The ids and the fields they fill differ in name, so a layout change means following
        // these three pairs.
        View verseNumber = view.findViewById(R.id.verseNumber);
        Intrinsics.checkNotNullExpressionValue(verseNumber, "findViewById(...)");
        this.clickTarget = (TextView) verseNumber;
        View gpsButton = view.findViewById(R.id.gpsButton);
        Intrinsics.checkNotNullExpressionValue(gpsButton, "findViewById(...)");
        this.mediaView = (TextView) gpsButton;
        View verseNumberTitle = view.findViewById(R.id.verseNumberTitle);
        Intrinsics.checkNotNullExpressionValue(verseNumberTitle, "findViewById(...)");
        this.titleView = (TextView) verseNumberTitle;
    }
}
