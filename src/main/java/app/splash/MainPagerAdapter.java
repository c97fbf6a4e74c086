package app.splash;

import app.evlevan.EvlevanFragment;

import app.videos.HomeVideoFragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.n_2;

import c0.O_2;
import c0.W_2;
import c0.v_2;

import app.feed.FeedFragment;

import app.gallery.PhotoListFragment;

import app.events.EventsFragment;

import app.video.VideoFragment;

/**
 * Six fixed pages whose fragments are created once and reused; with pageMode 1, lifecycle is
 * capped through the transaction rather than through N.
 */
public final class MainPagerAdapter extends E0.a_2 {
    public boolean committing;
    public c0.a_2 currentTransaction = null;
    public v_2 currentPrimaryItem = null;
    public final O_2 fragmentManager;
    public final int pageMode;
    public final VideoFragment firstPageFragment;
    public final HomeVideoFragment secondPageFragment;
    public final EvlevanFragment thirdPageFragment;
    public final FeedFragment fourthPageFragment;
    public final PhotoListFragment fifthPageFragment;
    public final EventsFragment defaultPageFragment;

    public MainPagerAdapter(O_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Fixed at 1, so the branches calling N are never taken.
        pageMode = 1;
        firstPageFragment = new VideoFragment();
        secondPageFragment = new HomeVideoFragment();
        thirdPageFragment = new EvlevanFragment();
        fourthPageFragment = new FeedFragment();
        fifthPageFragment = new PhotoListFragment();
        defaultPageFragment = new EventsFragment();
    }

    @Override // E0.a_2
    public final void a(ViewGroup viewGroup, Object object) {
        v_2 fragment = (v_2) object;
        if (this.currentTransaction == null) {
            O_2 fragmentManager = this.fragmentManager;
            fragmentManager.getClass();
            this.currentTransaction = new c0.a_2(fragmentManager);
        }
        c0.a_2 transaction = this.currentTransaction;
        transaction.getClass();
        O_2 attachedManager = fragment.C;
        // A fragment owned by another manager cannot be detached through this transaction.
        if (attachedManager != null && attachedManager != transaction.q) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                    + fragment.toString() + " is already attached to a FragmentManager.");
        }
        // Detach keeps the fragment's state so it can be reattached later.
        transaction.b(new W_2(6, fragment));
        // Clearing the primary lets g apply RESUMED again when this page returns.
        if (fragment.equals(this.currentPrimaryItem)) {
            this.currentPrimaryItem = null;
        }
    }

    @Override // E0.a_2
    public final void b() {
        c0.a_2 transaction = this.currentTransaction;
        if (transaction != null) {
            // A nested call while committing only clears the field and never commits a second
            // time.
            if (!this.committing) {
                try {
                    this.committing = true;
                    if (transaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.q.A(transaction, true);
                    this.committing = false;
                } catch (Throwable th) {
                    // Reset on failure so that later commits are not blocked for good.
                    this.committing = false;
                    throw th;
                }
            }
            this.currentTransaction = null;
        }
    }

    @Override // E0.a_2
    public final int c() {
        // Must match the positions handled in e, 0 to 5.
        return 6;
    }

    @Override // E0.a_2
    public final CharSequence d() {
        // Pages show no titles.
        return "";
    }

    @Override // E0.a_2
    public final Object e(ViewGroup viewGroup, int position) {
        v_2 fragment;
        c0.a_2 transaction = this.currentTransaction;
        O_2 fragmentManager = this.fragmentManager;
        if (transaction == null) {
            fragmentManager.getClass();
            this.currentTransaction = new c0.a_2(fragmentManager);
        }
        // Tag is "android:switcher:<viewId>:<position>", e.g. view id 42, position 3 gives
        // "android:switcher:42:3"; a fragment restored under that tag is reattached rather than
        // added twice.
        StringBuilder sb = new StringBuilder();
        sb.append("android:switcher:");
        sb.append(viewGroup.getId());
        sb.append(":");
        long itemId = position;
        sb.append(itemId);
        v_2 existingFragment = fragmentManager.D(sb.toString());
        if (existingFragment != null) {
            c0.a_2 attachTransaction = this.currentTransaction;
            attachTransaction.getClass();
            attachTransaction.b(new W_2(7, existingFragment));
            fragment = existingFragment;
        } else {
            // Position 5, or any other value, falls back to the events page.
            fragment = position != 0
                    ? position != 1
                            ? position != 2
                                    ? position != 3
                                            ? position != 4 ? this.defaultPageFragment : this.fifthPageFragment
                                            : this.fourthPageFragment
                                    : this.thirdPageFragment
                            : this.secondPageFragment
                    : this.firstPageFragment;
            this.currentTransaction.f(viewGroup.getId(), fragment, "android:switcher:" + viewGroup.getId() + ":" + itemId, 1);
        }
        // Pages that are not primary are capped at STARTED; only g raises one to RESUMED.
        if (fragment != this.currentPrimaryItem) {
            if (fragment.M) {
                fragment.M = false;
            }
            int mode = this.pageMode;
            if (mode == 1) {
                this.currentTransaction.h(fragment, n_2.STARTED);
            } else {
                fragment.N(false);
            }
        }
        return fragment;
    }

    @Override // E0.a_2
    public final boolean f(View view, Object object) {
        // A page's view belongs to a fragment only when it is that fragment's root view.
        return ((v_2) object).P == view;
    }

    @Override // E0.a_2
    public final void g(Object object) {
        v_2 fragment = (v_2) object;
        v_2 previousPrimary = this.currentPrimaryItem;
        // Lower the old primary to STARTED and raise the new one to RESUMED, each done once per
        // change.
        if (fragment != previousPrimary) {
            O_2 fragmentManager = this.fragmentManager;
            int mode = this.pageMode;
            if (previousPrimary != null) {
                if (previousPrimary.M) {
                    previousPrimary.M = false;
                }
                if (mode == 1) {
                    if (this.currentTransaction == null) {
                        fragmentManager.getClass();
                        this.currentTransaction = new c0.a_2(fragmentManager);
                    }
                    // currentPrimaryItem still equals previousPrimary here.
                    this.currentTransaction.h(this.currentPrimaryItem, n_2.STARTED);
                } else {
                    previousPrimary.N(false);
                }
            }
            if (!fragment.M) {
                fragment.M = true;
            }
            if (mode == 1) {
                if (this.currentTransaction == null) {
                    fragmentManager.getClass();
                    this.currentTransaction = new c0.a_2(fragmentManager);
                }
                this.currentTransaction.h(fragment, n_2.RESUMED);
            } else {
                fragment.N(true);
            }
            this.currentPrimaryItem = fragment;
        }
    }

    @Override // E0.a_2
    public final void i(ViewGroup viewGroup) {
        // The page tags embed this id, so -1 (no id) would make the tags collide.
        if (viewGroup.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
