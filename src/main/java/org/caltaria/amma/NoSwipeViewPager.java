package org.caltaria.amma;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import d3.f_2;

/**
 * Ignores all touch, so the user cannot swipe between pages. Pages change only through calls from
 * code.
 */
public final class NoSwipeViewPager extends ViewPager {

    public NoSwipeViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        f_2.f("context", context);
        f_2.f("attrs", attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        f_2.f("event", motionEvent);
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        f_2.f("event", motionEvent);
        System.out.println("X: " + motionEvent.getRawX() + ", Y: " + motionEvent.getRawY());
        return false;
    }

    // Page changes never scroll smoothly
    @Override
    public final void u(int item, boolean smoothScroll) {
        super.u(item, false);
    }

    /**
     * setCurrentItem goes through the same non-smooth path.
     */
    @Override
    public void setCurrentItem(int item) {
        super.u(item, false);
    }
}
