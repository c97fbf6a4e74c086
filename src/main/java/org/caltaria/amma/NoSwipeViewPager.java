/*
 * A ViewPager that never handles or intercepts touches, so swiping does not change the page. Pages
 * change only through setCurrentItem, which here always jumps without smooth scrolling.
 */
package org.caltaria.amma;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class NoSwipeViewPager extends ViewPager {

    public NoSwipeViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the context-and-attributes constructor exists, so the view is built from layout
        // XML, and null attrs throws.
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Never intercepting lets child views receive every touch.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        System.out.println("X: " + motionEvent.getRawX() + ", Y: " + motionEvent.getRawY());
        // Returns false after logging, so the pager does not consume the touch.
        return false;
    }

    // Page changes never scroll smoothly
    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
