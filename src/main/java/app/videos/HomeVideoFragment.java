/*
 * Shows a home video screen. The layout's progress bar is made visible, the latest video's
 * thumbnail and title are bound, and a vertical RecyclerView lists playlist sections from the view
 * model's playlistsByTitle map. Every view model access goes through the single viewModelDelegate.
 * After binding, channelInfo and latestVideo are observed with the view's lifecycle owner through
 * HomeUpdater kinds 0 and 1, so updates stop when the view is destroyed.
 */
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
import org.caltaria.amma.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class HomeVideoFragment extends Fragment {
    /**
     * These view fields are set in onViewCreated and stay null until then.
     */
    public ContentAdapter playlistsAdapter;
    public ImageView homeVideoThumbnail;
    public ProgressBar progressBar;
    public TextView homeVideoTitle;
    /**
     * Created once per fragment in the constructor; the first getValue shown here is in
     * onViewCreated.
     */
    public final ViewModelLazy viewModelDelegate;

    /**
     * The view model is looked up only through viewModelDelegate.getValue(). The constructor
     * creates only the delegate: accessor 3 gives the store and accessor 5 the factory.
     * (This lifecycle version takes no creation extras, so no accessor 4 is made.)
     */
    public HomeVideoFragment() {
        KClass kClass = Reflection.getOrCreateKotlinClass(YoutubeViewModel.class);
        LazyAccessor storeProducer = new LazyAccessor(3, this);
        LazyAccessor factoryProducer = new LazyAccessor(5, this);
        viewModelDelegate = new ViewModelLazy(kClass, storeProducer, factoryProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false: group only supplies layout parameters, and the returned view is
        // attached by the fragment machinery rather than here.
        return inflater.inflate(R.layout.fragment_youtube_home, group, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View progressView = view.findViewById(R.id.youtube_progress);
        Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(...)");
        ProgressBar progressBar = (ProgressBar) progressView;
        this.progressBar = progressBar;
        progressBar.setVisibility(View.VISIBLE);
        View thumbnailView = view.findViewById(R.id.youtube_latest_thumbnail);
        Intrinsics.checkNotNullExpressionValue(thumbnailView, "findViewById(...)");
        this.homeVideoThumbnail = (ImageView) thumbnailView;
        View titleView = view.findViewById(R.id.youtube_latest_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.homeVideoTitle = (TextView) titleView;
        View videoImageView = this.homeVideoThumbnail;
        if (videoImageView != null) {
            videoImageView.setOnClickListener(new ClickHandler(1, this));
            HomeCallbacks sectionCallbacks = new HomeCallbacks(this);
            HomeCallbacks detailCallbacks = new HomeCallbacks(this);
            View sectionsView = view.findViewById(R.id.youtube_sections);
            RecyclerView recyclerView = (RecyclerView) sectionsView;
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // this fails before any adapter is set.
            requireContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            LinkedHashMap playlistsByTitle = ((YoutubeViewModel) this.viewModelDelegate.getValue()).playlistsByTitle;
            // The adapter receives the view model's playlistsByTitle map itself. Being a
            // LinkedHashMap, its iteration order is the order in which playlists were inserted.
            this.playlistsAdapter = new ContentAdapter(playlistsByTitle, sectionCallbacks, detailCallbacks);
            recyclerView.setAdapter(this.playlistsAdapter);
            Intrinsics.checkNotNullExpressionValue(sectionsView, "apply(...)");
            LiveData channelInfo = ((YoutubeViewModel) this.viewModelDelegate.getValue()).channelInfo;
            // Observing with the view lifecycle owner removes each observer when the view is
            // destroyed, so a recreated view adds fresh observers without keeping the old ones.
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            if (viewLifecycleOwner != null) {
                // Kind 0 is paired with channelInfo and kind 1 with latestVideo below; which
                // updater gets which value depends only on these numbers.
                HomeUpdater sectionsUpdater = new HomeUpdater(this, 0);
                channelInfo.observe(viewLifecycleOwner, new LambdaObserver(sectionsUpdater, 1));
                LiveData latestVideo = ((YoutubeViewModel) this.viewModelDelegate.getValue()).latestVideo;
                LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                if (viewLifecycleOwner2 != null) {
                    HomeUpdater latestVideoUpdater = new HomeUpdater(this, 1);
                    latestVideo.observe(viewLifecycleOwner2, new LambdaObserver(latestVideoUpdater, 1));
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
