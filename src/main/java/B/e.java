/*
 * Pre-draw listener with two modes picked by the constructor. Mode 0 calls the CoordinatorLayout's
 * p(0) before every draw. Mode 1 waits for a weakly held b1.e to get a usable size. Once both
 * width and height pass the check, each pending callback receives them, the listener stored in the
 * target's c is removed from the tree, and the callback list is cleared. Both modes return true,
 * so the draw goes ahead.
 */
package B;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class e implements ViewTreeObserver.OnPreDrawListener {
    public final int i;
    /**
     * Holds a CoordinatorLayout in mode 0 and a WeakReference to a b1.e in mode 1; the weak
     * reference lets the target be collected while this listener stays registered.
     */
    public final Object j;

    @Override
    public final boolean onPreDraw() {
        switch (this.i) {
            case 0:
                ((CoordinatorLayout) this.j).p(0);
                break;
            default:
                if (Log.isLoggable("ViewTarget", 2)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("OnGlobalLayoutListener called attachStateListener=");
                    sb.append(this);
                    Log.v("ViewTarget", sb.toString());
                }
                b1.e viewTarget = (b1.e) ((WeakReference) this.j).get();
                // Nothing happens if the target was collected or has no callbacks waiting.
                if (viewTarget != null && !viewTarget.b.isEmpty()) {
                    View view = viewTarget.a;
                    int paddingLeft = view.getPaddingLeft() + view.getPaddingRight();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int height = 0;
                    // Missing layout params count as a requested size of 0, and horizontal padding
                    // is summed, for example 8 + 8 gives 16.
                    int dimension = viewTarget.a(view.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingLeft);
                    int paddingTop = view.getPaddingTop() + view.getPaddingBottom();
                    ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                    if (layoutParams2 != null) {
                        height = layoutParams2.height;
                    }
                    int dimension2 = viewTarget.a(view.getHeight(), height, paddingTop);
                    // Both sizes must be positive or exactly Integer.MIN_VALUE; any other value,
                    // such as 0, leaves the callbacks waiting for a later draw.
                    if ((dimension > 0 || dimension == Integer.MIN_VALUE) && (dimension2 > 0 || dimension2 == Integer.MIN_VALUE)) {
                        // Iterating a copy keeps the loop stable if a callback changes the
                        // target's list.
                        ArrayList arrayList = new ArrayList<>(viewTarget.b);
                        for (Object callback : arrayList) {
                            ((a1.e) callback).m(dimension, dimension2);
                        }
                        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                        // A dead observer cannot be changed, so removal is skipped in that case.
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnPreDrawListener(viewTarget.c);
                        }
                        viewTarget.c = null;
                        viewTarget.b.clear();
                        break;
                    }
                }
                break;
        }
        return true;
    }

    public e(CoordinatorLayout coordinatorLayout) {
        this.i = 0;
        this.j = coordinatorLayout;
    }

    public e(b1.e viewTarget) {
        this.i = 1;
        this.j = new WeakReference<>(viewTarget);
    }
}
