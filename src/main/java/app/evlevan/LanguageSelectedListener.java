package app.evlevan;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Saves the chosen language and then refreshes the fragment's adapter.
 */
public final class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    public final EvlevanFragment fragment;
    public final List languages;

    public LanguageSelectedListener(EvlevanFragment fragment, List languages) {
        this.fragment = fragment;
        this.languages = languages;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        EvlevanFragment fragment = this.fragment;
        Context context = fragment.getContext();
        Intrinsics.checkNotNull(context);
        // The position indexes the list, so its order must match the spinner entries. apply()
        // updates the in-memory preferences before the next bind reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_LANG", (String) this.languages.get(position)).apply();
        RecyclerView.Adapter recyclerViewAdapter = fragment.adapter;
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.notifyDataSetChanged();
        } else {
            // The adapter must be set before any selection arrives. Otherwise this throws.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
    }
}
