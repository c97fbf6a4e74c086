/*
 * Zero-argument function that fetches one of three values from a fragment's host activity, picked
 * by the selector set at construction: the view model store, the launch intent's extras or the
 * default view model factory. Nothing is cached; every invoke asks the activity again.
 */
package app.evlevan;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyAccessor extends Lambda implements Function0 {
    public final int selector;
    /**
     * Only its host activity is used, never the fragment's own store or factory.
     */
    public final Fragment owner;

    public LazyAccessor(int selector, Fragment fragment) {
        super(0);
        this.selector = selector;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        // The selector cycles through three getters. 0, 3, 6, 9 and 12 give the view model store,
        // 1, 4, 7, 10 and 13 the extras, and all other values (negatives too) the default factory.
        switch (selector) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so invoke must run only while the fragment has an activity.
                return owner.requireActivity().getViewModelStore();
            case 1:
                // getExtras returns null when the intent carries no extras, so callers of
                // selectors 1, 4, 7, 10 and 13 must accept null.
                return owner.requireActivity().getIntent().getExtras();
            case 2:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return owner.requireActivity().getViewModelStore();
            case 4:
                return owner.requireActivity().getIntent().getExtras();
            case 5:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 6:
                return owner.requireActivity().getViewModelStore();
            case 7:
                return owner.requireActivity().getIntent().getExtras();
            case 8:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 9:
                return owner.requireActivity().getViewModelStore();
            case 10:
                return owner.requireActivity().getIntent().getExtras();
            case 11:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 12:
                return owner.requireActivity().getViewModelStore();
            case 13:
                return owner.requireActivity().getIntent().getExtras();
            default:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
