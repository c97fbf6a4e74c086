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

    public LanguageSelectedListener(EvlevanFragment fragment2, List list) {
        this.fragment = fragment2;
        this.languages = list;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(adapterView, "p");
        EvlevanFragment fragment2 = this.fragment;
        Context context = fragment2.getContext();
        Intrinsics.checkNotNull(context);
        // Position i indexes the list, so its order must match the spinner entries. apply()
        // updates the in-memory preferences before the next bind reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_LANG", (String) this.languages.get(i)).apply();
        RecyclerView.Adapter recyclerViewAdapter = fragment2.adapter;
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.notifyDataSetChanged();
        } else {
            // The adapter must be set before any selection arrives. Otherwise this throws.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        Intrinsics.checkNotNullParameter(adapterView, "parent");
    }
}
