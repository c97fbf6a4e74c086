package app.gallery;

import app.evlevan.ContentAdapter;
import app.evlevan.LazyAccessor;
import app.evlevan.ResultObserver;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.caltaria.amma.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PhotoListFragment extends Fragment {
    /**
     * The view model is resolved lazily on first access in onCreateView, not when the fragment is
     * constructed.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PhotosViewModel.class), new LazyAccessor(12, this), new LazyAccessor(14, this));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_photo_list, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.photo_recycler_view);
        Context context = getContext();
        Intrinsics.checkNotNull(context);

        ContentAdapter adapter = new ContentAdapter(context, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        PhotosViewModel photosViewModel = (PhotosViewModel) viewModelLazy.getValue();
        // Rows reach the adapter only through this observer, registered with this fragment's view as
        // owner, so the list updates whenever the photo query result changes.
        ResultObserver resultObserver = new ResultObserver(4, adapter);
        photosViewModel.photos.observe(getViewLifecycleOwner(), resultObserver);

        return view;
    }
}
