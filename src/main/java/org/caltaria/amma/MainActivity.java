/*
 * Hosts a tabbed ViewPager and switches between an immersive mode and a normal mode, tracked by
 * isFullScreen. onCreate inflates the layout and checks its three required views. It stores the
 * root and pager in binding, attaches MainPagerAdapter, gives each tab its icon and starts with
 * the tab bar invisible. setImmersive hides the system bars and fades out the tab bar and the
 * new-feeds badge, while setNormal fades them back in. Both also use updatePageVisibility to hide
 * or fade in two views of the VideoFragment on page 0. On tab 0, touches spawn particle emitters,
 * and a touch shorter than 500 ms while immersive calls setNormal.
 */
package org.caltaria.amma;

import app.util.Dispatcher;
import amma.ui.FeedFetcher;
import app.splash.MainPagerAdapter;
import app.splash.SplashFadeCoroutineKt;
import app.splash.SplashPrefetchCoroutineKt;
import app.splash.TabThemeListener;
import app.video.VideoFragment;

import initializers.MotionInitializer;
import initializers.ScaleOrRotationSpeedInitializer;

import modifiers.AlphaModifier;

import particles.ParticleSystem;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import java.io.PrintStream;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate. Until then getTabLayout throws UninitializedPropertyAccessException.
     */
    public TabLayout tabLayout;
    /**
     * The new-feeds badge, assigned in onCreate and read through getNewFeeds, which throws if it
     * is still null.
     */
    public TextView newFeeds;

    public final TabLayout getTabLayout() {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null)
            return tabLayout;
        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        // Never reached, because the call before it always throws.
        throw null;
    }

    public final TextView getNewFeeds() {
        TextView textView = this.newFeeds;
        if (textView != null)
            return textView;
        Intrinsics.throwUninitializedPropertyAccessException("newFeeds");
        throw null;
    }

    /**
     * Fade length in milliseconds for the tab bar and badge animations in setImmersive and
     * setNormal.
     */
    public final long animationDuration;

    /**
     * Starts true, so the first setNormal call fades the tab bar in. setImmersive runs its
     * fade-outs only when this was false.
     */
    public boolean isFullScreen = true;
    /**
     * Holds the root layout and the pager as target. It is null before onCreate, so
     * updatePageVisibility throws if called earlier.
     */
    public Dispatcher binding;

    public MainActivity() {
        animationDuration = 1000L;
    }

    /**
     * Acts only while the pager shows page 0 and that page's fragment exists. With fadeIn it
     * starts a 1000 ms fade from 0 to 1 on both views. Otherwise it clears their animations and
     * hides both. In every other case it returns without changes.
     */
    public final void updatePageVisibility(boolean fadeIn) {
        View view;
        Dispatcher pagerBinding = this.binding;
        if (pagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (((NoSwipeViewPager) pagerBinding.target).getCurrentItem() == 0) {
            Dispatcher idBinding = this.binding;
            if (idBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // With a pager id of 42 and item 0, the tag built below is "android:switcher:42:0".
            int id = ((NoSwipeViewPager) idBinding.target).getId();
            Dispatcher itemBinding = this.binding;
            if (itemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            int currentItem = ((NoSwipeViewPager) itemBinding.target).getCurrentItem();
            // Tag under which the pager adapter registers the fragment of a page
            String tag = "android:switcher:" + id + ":" + currentItem;
            String tagLine = "tag: " + tag;
            PrintStream printStream = System.out;
            printStream.println(tagLine);
            // Null when the adapter has not yet created the fragment for this page, and then
            // nothing changes.
            Fragment page = getSupportFragmentManager().findFragmentByTag(tag);
            printStream.println("page: " + page);
            if (page != null) {
                printStream.println("found");
                // Page 0 must hold a VideoFragment, or this cast throws ClassCastException.
                VideoFragment videoFragment = (VideoFragment) page;
                if (fadeIn) {
                    videoFragment.getWriteToAmma().setVisibility(View.INVISIBLE);
                    videoFragment.getWriteToAmmaTV().setVisibility(View.INVISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(1000);
                    alphaAnimation.setFillAfter(true);
                    // The same AlphaAnimation object drives both views, so they fade together.
                    videoFragment.getWriteToAmma().startAnimation(alphaAnimation);
                    videoFragment.getWriteToAmmaTV().startAnimation(alphaAnimation);
                    return;
                }
                // Clearing first drops a fill-after fade from an earlier fadeIn call, so the
                // INVISIBLE set below is what remains.
                videoFragment.getWriteToAmma().clearAnimation();
                videoFragment.getWriteToAmmaTV().clearAnimation();
                videoFragment.getWriteToAmma().setVisibility(View.INVISIBLE);
                view = videoFragment.getWriteToAmmaTV();
            } else
                return;
        } else
            return;
        // Reached only on the fade-out path, and it hides the second view.
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Always hides the page 0 views, darkens the tab background, hides the system bars and sets
     * isFullScreen. The tab bar and badge fade out only when switching from normal mode, so a
     * repeated call skips those fades.
     */
    public final void setImmersive() {
        PrintStream printStream = System.out;
        printStream.println("Set Immersive");
        updatePageVisibility(false);
        getTabLayout().setBackgroundResource(R.color.tab_background_immersive);
        // IMMERSIVE with HIDE_NAVIGATION keeps the navigation bar hidden until the user swipes it
        // in. LOW_PROFILE dims any remaining system icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        // Passing the flag as both value and mask turns FLAG_LAYOUT_NO_LIMITS on and leaves the
        // other window flags unchanged.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (!this.isFullScreen) {
            // One fade-out object is shared by the tab bar and, when it has a count, the badge.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(this.animationDuration);
            alphaAnimation.setFillAfter(true);
            getTabLayout().startAnimation(alphaAnimation);
            // FeedFetcher.newFeedCount is shown as the badge text. Zero or less hides the badge
            // instead of fading it.
            int newFeedCount = FeedFetcher.newFeedCount;
            printStream.println("New feed Imm: " + newFeedCount);
            TextView newFeeds = getNewFeeds();
            // As updatePageVisibility does: a fade kept after its end would still draw the hidden badge.
            newFeeds.clearAnimation();
            // With a count of 3 the badge reads "3" and fades out with the tab bar. With 0 it is
            // hidden at once.
            if (newFeedCount > 0) {
                newFeeds.setText(String.valueOf(newFeedCount));
                getNewFeeds().startAnimation(alphaAnimation);
            } else
                newFeeds.setVisibility(View.INVISIBLE);
        }
        getWindow().setNavigationBarColor(getResources().getColor(R.color.tab_background_immersive));
        this.isFullScreen = true;
    }

    /**
     * Runs its fades and UI changes only when coming from immersive mode. It always ends with
     * isFullScreen false, so calling it in normal mode changes nothing else.
     */
    public final void setNormal() {
        System.out.println("setNormal");
        if (this.isFullScreen) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(this.animationDuration);
            alphaAnimation.setFillAfter(true);
            getTabLayout().startAnimation(alphaAnimation);
            // Runs in the activity's lifecycleScope, so the coroutine is cancelled when the
            // activity is destroyed. It receives the same fade-in animation used for the tab bar.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SplashFadeCoroutineKt.splashFade(this, alphaAnimation, continuation));
            updatePageVisibility(true);
            // Drops HIDE_NAVIGATION and LOW_PROFILE from the set used by setImmersive, so the
            // navigation bar shows again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        this.isFullScreen = false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and not attached, so the root is used directly as the content
        // view below.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Id of the first required view that is missing from the layout
        int missingId = R.id.newFeedsCount;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.newFeedsCount);
        if (textView != null) {
            NoSwipeViewPager noSwipeViewPager = (NoSwipeViewPager) ViewBindings.findChildViewById(root, R.id.viewPager);
            if (noSwipeViewPager != null) {
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, R.id.tabLayout);
                if (tabLayout != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    ConstraintLayout constraintLayout = (ConstraintLayout) root;
                    this.binding = new Dispatcher(constraintLayout, noSwipeViewPager);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                    setContentView(constraintLayout);
                    // Looked up again through the activity after setContentView. These are the
                    // same views already checked in root.
                    View pagerView = findViewById(R.id.viewPager);
                    Intrinsics.checkNotNullExpressionValue(pagerView, "findViewById(...)");
                    NoSwipeViewPager viewPager = (NoSwipeViewPager) pagerView;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                    viewPager.setAdapter(new MainPagerAdapter(fragmentManager));
                    // ViewPager treats a limit below 1 as 1, so neighbouring pages are still kept.
                    viewPager.setOffscreenPageLimit(0);
                    View newFeedsView = findViewById(R.id.newFeedsCount);
                    Intrinsics.checkNotNullExpressionValue(newFeedsView, "findViewById(...)");
                    this.newFeeds = (TextView) newFeedsView;
                    View tabLayoutView = findViewById(R.id.tabLayout);
                    Intrinsics.checkNotNullExpressionValue(tabLayoutView, "findViewById(...)");
                    this.tabLayout = (TabLayout) tabLayoutView;
                    getTabLayout().setBackgroundResource(R.color.tab_background_immersive);
                    // With autoRefresh false, the tabs are built from the adapter once and not
                    // rebuilt when its data changes. The icons below are then set by position.
                    getTabLayout().setupWithViewPager(viewPager, false);
                    TabLayout.Tab tab0 = getTabLayout().getTabAt(0);
                    // Each tab is null-checked, so an adapter with fewer than six pages only skips
                    // the missing icons.
                    if (tab0 != null)
                        tab0.setIcon(R.drawable.tab_icon_video);
                    TabLayout.Tab tab1 = getTabLayout().getTabAt(1);
                    if (tab1 != null)
                        tab1.setIcon(R.drawable.tab_icon_youtube);
                    TabLayout.Tab tab2 = getTabLayout().getTabAt(2);
                    if (tab2 != null)
                        tab2.setIcon(R.drawable.tab_icon_evlevan);
                    TabLayout.Tab tab3 = getTabLayout().getTabAt(3);
                    if (tab3 != null)
                        tab3.setIcon(R.drawable.tab_icon_feeds);
                    TabLayout.Tab tab4 = getTabLayout().getTabAt(4);
                    if (tab4 != null)
                        tab4.setIcon(R.drawable.tab_icon_photos);
                    TabLayout.Tab tab5 = getTabLayout().getTabAt(5);
                    if (tab5 != null)
                        tab5.setIcon(R.drawable.tab_icon_events);
                    // Starts hidden, matching isFullScreen being true. setNormal fades it in.
                    getTabLayout().setVisibility(View.INVISIBLE);
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.hide();
                    }
                    // This replaces any earlier single page-change listener. The listener gets
                    // this activity.
                    viewPager.setOnPageChangeListener(new TabThemeListener(this));
                    return;
                }
                // Reached when the text view and pager exist but the tab layout does not.
                missingId = R.id.tabLayout;
            } else
                missingId = R.id.viewPager;
        }
        // getResourceName gives the full "package:type/entry" name of the missing view.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so each start launches another
        // splashPrefetch coroutine.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SplashPrefetchCoroutineKt.splashPrefetch(continuation));
    }

    /**
     * Set on ACTION_DOWN and compared on ACTION_UP. A gap under 500 ms counts as a tap.
     */
    public long touchDownTime;
    /**
     * The emitter from the latest ACTION_DOWN. It stays set after ACTION_UP, so a later move
     * without a new down still shifts it.
     */
    public ParticleSystem currentEmitter;

    /**
     * Only tab 0 reacts. Down builds a new emitter at the touch point, move updates its position,
     * and up copies its currentTime into emittingTime. Returns true in every case, marking the event
     * as consumed even on other tabs.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(
                motionEvent,
                "event");
        PrintStream printStream = System.out;
        printStream.println("touch?");
        // Any other selected tab skips all handling but still returns true below.
        if (getTabLayout().getSelectedTabPosition() == 0) {
            int action = motionEvent.getAction();
            boolean tapped = false;
            if (action == MotionEvent.ACTION_DOWN) {
                this.touchDownTime = System.currentTimeMillis();
                ParticleSystem emitter = new ParticleSystem(this, R.drawable.touch_particle, 2000L);
                ArrayList initializerList = emitter.initializers;
                ScaleOrRotationSpeedInitializer scaleInitializer = new ScaleOrRotationSpeedInitializer(1);
                // Each particle gets a scale between 1.0 and 1.5.
                scaleInitializer.start = 1.0f;
                scaleInitializer.end = 1.5f;
                initializerList.add(scaleInitializer);

                ArrayList initializerList2 = emitter.initializers;
                float dpScale = emitter.dpScale;
                MotionInitializer speedInitializer = new MotionInitializer(1);
                // Both bounds scale with emitter.dpScale. With dpScale = 2 they become 0.06 and 0.12.
                speedInitializer.minRate = 0.03f * dpScale;
                speedInitializer.maxRate = 0.06f * dpScale;
                speedInitializer.minAngle = 0;
                // A full circle, so particles move off in any direction.
                speedInitializer.maxAngle = 360;
                // Bring both angles into the non-negative range and keep them ordered
                while (speedInitializer.minAngle < 0) {
                    speedInitializer.minAngle += 360;
                }
                int maxAngle;
                while (true) {
                    maxAngle = speedInitializer.maxAngle;
                    if (maxAngle >= 0) {
                        break;
                    }
                    maxAngle += 360;
                    speedInitializer.maxAngle = maxAngle;
                }
                // With minAngle = 0 and maxAngle = 360 as set above, neither loop runs and no swap is needed.
                int minAngle = speedInitializer.minAngle;
                if (minAngle > maxAngle) {
                    speedInitializer.minAngle = maxAngle;
                    speedInitializer.maxAngle = minAngle;
                }
                initializerList2.add(speedInitializer);
                AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
                ArrayList alphaModifiers = emitter.modifiers;
                long timeToLive = emitter.timeToLive;
                // Covers the last 1500 of timeToLive, so timeToLive must be at least 1500 for a
                // non-negative start. With timeToLive = 2000 the span is 500 to 2000.
                alphaModifiers.add(new AlphaModifier(0, timeToLive - 1500L, timeToLive, accelerateInterpolator));
                this.currentEmitter = emitter;
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // Touch coordinates are made relative to parentLocation. A touch at (300, 800) with
                // parentLocation = (0, 100) gives (300, 700), stored in both emitterMinX and
                // emitterMaxX and in both emitterMinY and emitterMaxY.
                int[] location = emitter.parentLocation;
                emitter.emitterMaxX = emitter.emitterMinX = x - location[0];
                emitter.emitterMaxY = emitter.emitterMinY = y - location[1];
                // The emitter is stored and positioned before emitting, so moves reach it from the
                // first event.
                emitter.emit(20);
                return true;
            } else if (action != MotionEvent.ACTION_UP) {
                // ACTION_MOVE only shifts the current emitter. Before any down it is null and the move
                // is ignored.
                if (action == MotionEvent.ACTION_MOVE) {
                    ParticleSystem particleEmitter = this.currentEmitter;
                    if (particleEmitter != null) {
                        int touchX = (int) motionEvent.getX();
                        int touchY = (int) motionEvent.getY();
                        int[] location = particleEmitter.parentLocation;
                        particleEmitter.emitterMaxX = particleEmitter.emitterMinX = touchX - location[0];
                        particleEmitter.emitterMaxY = particleEmitter.emitterMinY = touchY - location[1];
                    }
                }
            } else {
                printStream.println("stop touch: isFUllScreen: " + this.isFullScreen + " and " + ((System.currentTimeMillis() - this.touchDownTime) < 500 ? true : tapped));
                ParticleSystem particleEmitter = this.currentEmitter;
                if (particleEmitter != null) {
                    particleEmitter.emittingTime = particleEmitter.currentTime;
                }
                // Down at time t and up at t+300 while immersive calls setNormal. Up at t+600, or
                // any up in normal mode, leaves the mode unchanged.
                if (this.isFullScreen && System.currentTimeMillis() - this.touchDownTime < 500)
                    setNormal();
            }
        }
        return true;
    }

    /**
     * Clears only the light-status-bar bit and keeps the other flags. With LIGHT_STATUS_BAR and
     * FULLSCREEN set, only FULLSCREEN remains. Below API 23 nothing changes.
     */
    public final void removeLightStatusBar(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            view.setSystemUiVisibility((~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) & view.getSystemUiVisibility());
    }
}
