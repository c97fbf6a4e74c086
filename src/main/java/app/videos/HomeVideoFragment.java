package app.videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

import app.evlevan.ContentAdapter;
import app.evlevan.LambdaObserver;
import app.evlevan.LazyAccessor;
import amma.ui.ClickHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

/**
 * Shows the latest video's thumbnail and title, a progress bar and a list of playlist titles, all
 * fed from a YoutubeViewModel. Views are bound in onViewCreated, so these fields are set only
 * after that runs.
 */
public final class HomeVideoFragment extends Fragment {
    public ContentAdapter playlistsAdapter;
    public ImageView homeVideoThumbnail;
    public ProgressBar progressBar;
    public TextView homeVideoTitle;
    public final ViewModelLazy viewModelDelegate;

    /**
     * The view model is looked up only through viewModelDelegate.getValue(). The constructor
     * creates only the delegate. Accessors are passed in the order 3, 5, 4.
     * (This lifecycle version takes no creation extras, so 4 is left out.)
     */
    public HomeVideoFragment() {
        KClass kClass = Reflection.getOrCreateKotlinClass(YoutubeViewModel.class);
        LazyAccessor accessor3 = new LazyAccessor(3, this);
        LazyAccessor accessor4 = new LazyAccessor(4, this);
        LazyAccessor accessor5 = new LazyAccessor(5, this);
        viewModelDelegate = new ViewModelLazy(kClass, accessor3, accessor5);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(2131558559, group, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(2131362210);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ProgressBar progressBar = (ProgressBar) findViewById;
        this.progressBar = progressBar;
        // The progress bar is made visible again every time the view is recreated.
        progressBar.setVisibility(View.VISIBLE);
        View findViewById2 = view.findViewById(2131362371);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.homeVideoThumbnail = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(2131362372);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.homeVideoTitle = (TextView) findViewById3;
        View videoImageView = this.homeVideoThumbnail;
        // homeVideoThumbnail was assigned from a lookup already checked for null, so the
        // uninitialized-property throw at the end is reached only if that assignment changes.
        if (videoImageView != null) {
            videoImageView.setOnClickListener(new ClickHandler(1, this));
            HomeCallbacks homeCallbacks = new HomeCallbacks(this);
            HomeCallbacks contentCallbacks = new HomeCallbacks(this);
            View findViewById4 = view.findViewById(2131362200);
            RecyclerView recyclerView = (RecyclerView) findViewById4;
            requireContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            LinkedHashMap playlistsByTitle = ((YoutubeViewModel) this.viewModelDelegate.getValue()).playlistsByTitle;
            // The adapter receives the view model's playlistsByTitle map itself. Being a
            // LinkedHashMap, its iteration order is the order in which playlists were inserted.
            this.playlistsAdapter = new ContentAdapter(playlistsByTitle, homeCallbacks, contentCallbacks);
            recyclerView.setAdapter(this.playlistsAdapter);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "apply(...)");
            RecyclerView recyclerView2 = (RecyclerView) findViewById4;
            LiveData liveData = ((YoutubeViewModel) this.viewModelDelegate.getValue()).channelInfo;
            // Both observers are bound to the view's lifecycle owner, not the fragment's. Outside
            // the view's lifetime that owner is null and this method throws.
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            if (viewLifecycleOwner != null) {
                HomeUpdater lambda = new HomeUpdater(this, 0);
                liveData.observe(viewLifecycleOwner, new LambdaObserver(lambda, 1));
                LiveData liveData2 = ((YoutubeViewModel) this.viewModelDelegate.getValue()).latestVideo;
                LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                if (viewLifecycleOwner2 != null) {
                    HomeUpdater lambda2 = new HomeUpdater(this, 1);
                    liveData2.observe(viewLifecycleOwner2, new LambdaObserver(lambda2, 1));
                    return;
                } else {
                    throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
                }
            }
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        Intrinsics.throwUninitializedPropertyAccessException("homeVideoThumbnail");
        throw null;
    }
}
