/*
 * Holds the evlevan layout's root and its child views. Each child is looked up once by id when the
 * binding is built, so callers read fields instead of searching the tree. The constructor is
 * private, so inflate is the only way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.caltaria.amma.R;

/**
 * View binding of layout evlevan (EvlevanActivity).
 */
public final class EvlevanBinding implements ViewBinding {
    private final View rootView;
    public final ImageView playButton;
    public final View audioLoader;
    public final View downloadButton;
    public final View downloadProgress;
    public final RecyclerView versesList;
    public final View versesLoader;

    private EvlevanBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id that the layout lacks, so any of these fields can be
        // null.
        playButton = rootView.findViewById(R.id.playButton);
        audioLoader = rootView.findViewById(R.id.audioLoader);
        downloadButton = rootView.findViewById(R.id.downloadButton);
        downloadProgress = rootView.findViewById(R.id.downloadProgress);
        versesList = rootView.findViewById(R.id.versesList);
        versesLoader = rootView.findViewById(R.id.versesLoader);
    }

    public static EvlevanBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root,
        // detached. The caller must add getRoot() to a parent itself.
        return new EvlevanBinding(inflater.inflate(R.layout.evlevan, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
