/*
 * RecyclerView adapter that fills each reused row with a catalog item: an image loaded by Glide, a
 * title, a description, an optional song badge and a click behavior. Two default shared
 * preferences steer binding: an audio-plus-song flag picks the badge tint, and PREF_LANG decides
 * whether the item is offered. Because rows are recycled, every bind sets each visual state and
 * listener both ways, not only when it changes.
 */
package app.evlevan;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.Glide;
import org.caltaria.amma.R;
import org.caltaria.amma.db.EvlevanCatalogItem;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class EvlevanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read at every count and bind, so changes to this list show only after the adapter is
     * notified.
     */
    public final List items;

    public EvlevanAdapter(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder() only ever creates ItemViewHolder rows.
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Context context = itemViewHolder.itemView.getContext();
        EvlevanCatalogItem item = (EvlevanCatalogItem) this.items.get(position);
        // The item's medimage value is appended to the image query, and Glide loads the result
        // into the thumbnail asynchronously.
        Glide.with(context).load("https://catalog.example:8101/evlevanImage?image=" + item.getMedimage()).into(itemViewHolder.thumbnail);
        itemViewHolder.title.setText(item.getTitle());
        itemViewHolder.subtitle.setText(item.getDescription());
        // View.GONE makes rows without a song give up the badge's space. View.VISIBLE must be
        // set again because rows are reused.
        if (item.getSong() == null) {
            itemViewHolder.badge.setVisibility(View.GONE);
        } else {
            itemViewHolder.badge.setVisibility(View.VISIBLE);
            // For example, song 7 reads key audio7; true tints the badge with colorAccent, while
            // false or a missing key gives colorPrimary.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            StringBuilder sb = new StringBuilder();
            sb.append("audio");
            sb.append(item.getSong());
            int tintColorRes = R.color.colorAccent;
            if (!preferences.getBoolean(sb.toString(), false)) {
                tintColorRes = R.color.colorPrimary;
            }
            DrawableCompat.setTint(DrawableCompat.wrap(itemViewHolder.badge.getDrawable()), ContextCompat.getColor(context, tintColorRes));
        }
        boolean offered = false;
        // With no saved choice the language defaults to English.
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_LANG", "English");
        Iterable fullLangs = item.getFullLangs();
        Intrinsics.checkNotNullParameter(fullLangs, "<this>");
        // Collections use contains, so a match follows equals; other iterables are walked below.
        if (fullLangs instanceof Collection) {
            offered = ((Collection) fullLangs).contains(language);
        } else {
            int index = 0;
            if (!(fullLangs instanceof List)) {
                // Walks until an element equals the language, leaving index at that position, or
                // at -1 if none matches. For example, English, French with French gives 1, so the
                // item is offered.
                Iterator it = fullLangs.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    }
                    Object next = it.next();
                    if (index < 0) {
                        throw new ArithmeticException("Index overflow has happened.");
                    } else if (Intrinsics.areEqual(language, next)) {
                        break;
                    } else {
                        index++;
                    }
                }
            } else {
                index = ((List) fullLangs).indexOf(language);
            }
            if (index >= 0) {
                offered = true;
            }
        }
        // Only items offered in the chosen language get a white title and a working click
        // handler.
        if (offered) {
            itemViewHolder.title.setTextColor(Color.WHITE);
            itemViewHolder.view.setOnClickListener(new ClickHandler(context, item, language, 0));
            return;
        }
        itemViewHolder.title.setTextColor(Color.GRAY);
        // Replaces any handler a recycled row kept from an offered item, so a gray row does not
        // keep the earlier handler.
        itemViewHolder.view.setOnClickListener(new NoOpClickListener());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_evlevan, parent, false);
        Intrinsics.checkNotNull(view);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        // Both text views are capped at two lines once, at creation, since binding never changes
        // this.
        itemViewHolder.subtitle.setMaxLines(2);
        itemViewHolder.title.setMaxLines(2);
        return itemViewHolder;
    }
}
