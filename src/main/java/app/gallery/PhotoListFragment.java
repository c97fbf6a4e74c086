package app.gallery;

import app.evlevan.ContentAdapter;
import app.evlevan.LazyAccessor;
import app.evlevan.ResultObserver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c0.v_2;

import org.caltaria.amma.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PhotoListFragment extends v_2 {
    /**
     * The view model is resolved lazily on first access in v, not when the fragment is
     * constructed.
     */
    public final L.e viewModelLazy = new L.e(Reflection.getOrCreateKotlinClass(PhotosViewModel.class), new LazyAccessor(12, this), new LazyAccessor(14, this), new LazyAccessor(13, this));

    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View inflate = inflater.inflate(R.layout.fragment_photo_list, container, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.photo_recycler_view);
        Context context = j();
        Intrinsics.checkNotNull(context);

        ContentAdapter adapter = new ContentAdapter(context, 1);
        recyclerView.setAdapter(adapter);
        Intrinsics.checkNotNull(j());
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        PhotosViewModel photosViewModel = (PhotosViewModel) viewModelLazy.a();
        // Rows reach the adapter only through this observer, registered with this fragment as
        // owner, so the list updates whenever the photo query result changes.
        ResultObserver resultObserver = new ResultObserver(4, adapter);
        photosViewModel.photos.e(this, resultObserver);

        return inflate;
    }
}
