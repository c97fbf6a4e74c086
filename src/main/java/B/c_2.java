/*
 * Relays child add and remove events from the CoordinatorLayout it wraps to that layout's listener
 * in field y, and does nothing more when y is null.
 */
package B;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class c_2 implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout a;

    public c_2(CoordinatorLayout coordinatorLayout) {
        this.a = coordinatorLayout;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.a.y;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(view, view2);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        CoordinatorLayout coordinatorLayout = this.a;
        // The layout's p(2) runs on every removal, even with no listener in y, and always before
        // the relayed callback.
        coordinatorLayout.p(2);
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = coordinatorLayout.y;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(view, view2);
        }
    }
}
