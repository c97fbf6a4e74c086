/*
 * Backs a ViewPager with fragments and batches every attach, detach, add and lifecycle cap into
 * one transaction. instantiateItem, destroyItem and setPrimaryItem open that transaction lazily,
 * and finishUpdate commits it. Pages are tagged by container id and position, so a fragment the
 * FragmentManager already holds under that tag is reattached instead of the eagerly created field
 * being added. Leaving pages are detached rather than removed, which keeps them in the manager for
 * the next lookup.
 */
package app.splash;

import app.evlevan.EvlevanFragment;

import app.videos.HomeVideoFragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import app.feed.FeedFragment;

import app.gallery.PhotoListFragment;

import app.events.EventsFragment;

import app.video.VideoFragment;

/**
 * Six fixed pages whose fragments are created once and reused; with pageMode 1, lifecycle is
 * capped through the transaction rather than through setUserVisibleHint.
 */
public final class MainPagerAdapter extends PagerAdapter {
    /**
     * Set only while finishUpdate is committing, so a nested finishUpdate does not commit the same
     * transaction again.
     */
    public boolean committing;
    /**
     * Shared pending transaction, null between updates and opened by whichever callback needs it
     * first.
     */
    public FragmentTransaction currentTransaction = null;
    /**
     * The page currently raised to RESUMED; null when no page is primary or the primary was
     * detached.
     */
    public Fragment currentPrimaryItem = null;
    public final FragmentManager fragmentManager;
    public final int pageMode;
    /**
     * One instance per page, used only when the manager has no fragment under that page's tag.
     */
    public final VideoFragment firstPageFragment;
    public final HomeVideoFragment secondPageFragment;
    public final EvlevanFragment thirdPageFragment;
    public final FeedFragment fourthPageFragment;
    public final PhotoListFragment fifthPageFragment;
    public final EventsFragment defaultPageFragment;

    public MainPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Fixed at 1, so the branches calling setUserVisibleHint are never taken.
        pageMode = 1;
        firstPageFragment = new VideoFragment();
        secondPageFragment = new HomeVideoFragment();
        thirdPageFragment = new EvlevanFragment();
        fourthPageFragment = new FeedFragment();
        fifthPageFragment = new PhotoListFragment();
        defaultPageFragment = new EventsFragment();
    }

    /**
     * Detaches instead of removing, so the fragment keeps its tag and instantiateItem can attach
     * it again; the detach takes effect when finishUpdate commits.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (this.currentTransaction == null) {
            FragmentManager fragmentManager = this.fragmentManager;
            fragmentManager.getClass();
            this.currentTransaction = fragmentManager.beginTransaction();
        }
        FragmentTransaction transaction = this.currentTransaction;
        transaction.getClass();
        FragmentManager attachedManager = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
        // A fragment owned by another FragmentManager cannot be detached through this manager's
        // transaction.
        if (attachedManager != null && attachedManager != this.fragmentManager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                    + fragment.toString() + " is already attached to a FragmentManager.");
        }
        transaction.detach(fragment);
        // Clearing the primary lets setPrimaryItem apply RESUMED again when this page returns.
        if (fragment.equals(this.currentPrimaryItem)) {
            this.currentPrimaryItem = null;
        }
    }

    /**
     * Commits the batched transaction synchronously, so the fragment changes are applied before
     * the pager carries on. It also clears the field so the next update starts a new transaction.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final void finishUpdate(ViewGroup viewGroup) {
        FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null) {
            if (!this.committing) {
                try {
                    this.committing = true;
                    // Rejects a transaction that is being added to the back stack.
                    transaction.commitNowAllowingStateLoss();
                    this.committing = false;
                } catch (Throwable th) {
                    this.committing = false;
                    throw th;
                }
            }
            this.currentTransaction = null;
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        // Must match the positions handled in instantiateItem, 0 to 5.
        return 6;
    }

    /**
     * Every page has an empty title.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final CharSequence getPageTitle(int position) {
        return "";
    }

    /**
     * Called for each page the pager keeps. The returned fragment is the page object that
     * isViewFromObject, setPrimaryItem and destroyItem later receive.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        Fragment fragment;
        FragmentTransaction transaction = this.currentTransaction;
        FragmentManager fragmentManager = this.fragmentManager;
        if (transaction == null) {
            fragmentManager.getClass();
            this.currentTransaction = fragmentManager.beginTransaction();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("android:switcher:");
        sb.append(viewGroup.getId());
        sb.append(":");
        long itemId = position;
        sb.append(itemId);
        // For example, container id 2131 and position 3 give the tag "android:switcher:2131:3";
        // the add below uses the same tag, so a later call finds it.
        Fragment existingFragment = fragmentManager.findFragmentByTag(sb.toString());
        if (existingFragment != null) {
            FragmentTransaction attachTransaction = this.currentTransaction;
            attachTransaction.getClass();
            attachTransaction.attach(existingFragment);
            fragment = existingFragment;
        } else {
            // Positions 0 to 4 pick their own field; 5 and any other value fall through to the
            // events fragment.
            fragment = position != 0
                    ? position != 1
                            ? position != 2
                                    ? position != 3
                                            ? position != 4 ? this.defaultPageFragment : this.fifthPageFragment
                                            : this.fourthPageFragment
                                    : this.thirdPageFragment
                            : this.secondPageFragment
                    : this.firstPageFragment;
            this.currentTransaction.add(viewGroup.getId(), fragment, "android:switcher:" + viewGroup.getId() + ":" + itemId);
        }
        // Pages that are not primary are capped at STARTED; only setPrimaryItem raises one to RESUMED.
        if (fragment != this.currentPrimaryItem) {
            if (fragment.isMenuVisible()) {
                // Menu items of an off-screen page stay hidden until the page becomes primary.
                fragment.setMenuVisibility(false);
            }
            int mode = this.pageMode;
            if (mode == 1) {
                this.currentTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }
        return fragment;
    }

    /**
     * A page view matches only when it is the fragment's root view; before the transaction commits
     * the fragment has no view, so nothing matches.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * Moves the RESUMED cap from the old primary to the new one and switches menu visibility to
     * match. Passing the same fragment again changes nothing. The caps take effect at the next
     * finishUpdate commit.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
        Fragment fragment = (Fragment) object;
        Fragment previousPrimary = this.currentPrimaryItem;
        if (fragment != previousPrimary) {
            FragmentManager fragmentManager = this.fragmentManager;
            int mode = this.pageMode;
            if (previousPrimary != null) {
                if (previousPrimary.isMenuVisible()) {
                    previousPrimary.setMenuVisibility(false);
                }
                if (mode == 1) {
                    if (this.currentTransaction == null) {
                        fragmentManager.getClass();
                        this.currentTransaction = fragmentManager.beginTransaction();
                    }
                    // currentPrimaryItem still equals previousPrimary here; it is only replaced at
                    // the end of this method.
                    this.currentTransaction.setMaxLifecycle(this.currentPrimaryItem, Lifecycle.State.STARTED);
                } else {
                    previousPrimary.setUserVisibleHint(false);
                }
            }
            if (!fragment.isMenuVisible()) {
                fragment.setMenuVisibility(true);
            }
            if (mode == 1) {
                if (this.currentTransaction == null) {
                    fragmentManager.getClass();
                    this.currentTransaction = fragmentManager.beginTransaction();
                }
                this.currentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
            this.currentPrimaryItem = fragment;
        }
    }

    /**
     * Checks the container id up front because both the fragment tags and the add container depend
     * on it.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final void startUpdate(ViewGroup viewGroup) {
        if (viewGroup.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
