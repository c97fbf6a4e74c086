package app.videos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.C_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fragment.FragmentCompat;
import fragment.ViewOwner;

import java.util.LinkedHashMap;

import app.evlevan.ContentAdapter;
import app.evlevan.LambdaObserver;
import app.evlevan.LazyAccessor;
import amma.ui.ClickHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import support.LazyViewModel;

/**
 * Shows the latest video's thumbnail and title, a progress bar and a list of playlist titles, all
 * fed from a YoutubeViewModel. Views are bound in onViewCreated, so these fields are set only
 * after that runs.
 */
public final class HomeVideoFragment extends FragmentCompat {
    public ContentAdapter adapter;
    public ImageView homeVideoThumbnail;
    public ProgressBar progressBar;
    public TextView titleView;
    public final LazyViewModel viewModelDelegate;

    /**
     * The view model is looked up only through viewModelDelegate.getValue(). The constructor
     * creates only the delegate. Accessors are passed in the order 3, 5, 4.
     */
    public HomeVideoFragment() {
        KClass kClass = Reflection.getOrCreateKotlinClass(YoutubeViewModel.class);
        LazyAccessor accessor3 = new LazyAccessor(3, this);
        LazyAccessor accessor4 = new LazyAccessor(4, this);
        LazyAccessor accessor5 = new LazyAccessor(5, this);
        viewModelDelegate = new LazyViewModel(kClass, accessor3, accessor5, accessor4);
    }

    @Override
    public final View onCreateView2(LayoutInflater inflater, ViewGroup group) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(2131558559, group, false);
    }

    @Override
    public final void onViewCreated(View view) {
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
        this.titleView = (TextView) findViewById3;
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
            recyclerView.setLayoutManager(new LinearLayoutManager(1));
            LinkedHashMap linkedHashMap = ((YoutubeViewModel) this.viewModelDelegate.getValue()).titlesByPlaylist;
            // The adapter receives the view model's titlesByPlaylist map itself. Being a
            // LinkedHashMap, its iteration order is the order in which playlists were inserted.
            this.adapter = new ContentAdapter(linkedHashMap, homeCallbacks, contentCallbacks);
            recyclerView.setAdapter(this.adapter);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "apply(...)");
            RecyclerView recyclerView2 = (RecyclerView) findViewById4;
            C_2 liveData = ((YoutubeViewModel) this.viewModelDelegate.getValue()).channelInfo;
            // Both observers are bound to the view's lifecycle owner, not the fragment's. Outside
            // the view's lifetime that owner is null and this method throws.
            ViewOwner viewLifecycleOwner = this.viewOwner;
            if (viewLifecycleOwner != null) {
                PropertyChangedCallback lambda = new PropertyChangedCallback(this, 0);
                liveData.e(viewLifecycleOwner, new LambdaObserver(lambda, 1));
                C_2 liveData2 = ((YoutubeViewModel) this.viewModelDelegate.getValue()).latestVideo;
                ViewOwner viewLifecycleOwner2 = this.viewOwner;
                if (viewLifecycleOwner2 != null) {
                    PropertyChangedCallback lambda2 = new PropertyChangedCallback(this, 1);
                    liveData2.e(viewLifecycleOwner2, new LambdaObserver(lambda2, 1));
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
