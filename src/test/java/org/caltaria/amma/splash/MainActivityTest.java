package org.caltaria.amma.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.google.android.material.tabs.TabLayout;

import org.caltaria.amma.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void hasSixTabsWithIcons() {
        TabLayout tabs = activity.getTabLayout();
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
    }

    @Test
    public void aShortTapOnTheVideoTabBringsTheTabBarBackAndSelectingItAgainHidesIt() {
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFullScreen);
        long down = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 200, 0));
        activity.onTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        assertFalse(activity.isFullScreen);
        assertEquals(1f, tabBarAlphaAfterItsFade(), 0f);

        activity.getTabLayout().getTabAt(3).select();
        activity.getTabLayout().getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFullScreen);
        assertEquals(0f, tabBarAlphaAfterItsFade(), 0f);
    }

    private float tabBarAlphaAfterItsFade() {
        Animation fade = activity.getTabLayout().getAnimation();
        fade.setStartTime(0);
        Transformation end = new Transformation();
        fade.getTransformation(fade.getDuration(), end);
        return end.getAlpha();
    }
}
