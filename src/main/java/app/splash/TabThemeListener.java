/*
 * Restyles the main activity whenever a pager page is selected. It tints the tab icons, picks
 * immersive or normal mode, sets the tab bar background and decides whether the light status bar
 * flag stays. Scroll callbacks are left empty, so styling follows only selection changes.
 */
package app.splash;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import org.caltaria.amma.MainActivity;
import org.caltaria.amma.R;

public final class TabThemeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;


    public TabThemeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        View rootView = activity.getWindow().getDecorView().getRootView();
        // Tint the selected tab's icon and grey out the others
        for (int index = 0; index < 6; index++) {
            if (index == position) {
                // Pages 1 and 2 get white icons; all others black.
                int tint = position != 1 && position != 2 ? Color.BLACK : Color.WHITE;
                // getTabAt returns null for an index past the tab count, so missing tabs are
                // skipped.
                TabLayout.Tab selectedTab = activity.getTabLayout().getTabAt(index);
                if (selectedTab != null) {
                    Drawable selectedIcon = selectedTab.getIcon();
                    if (selectedIcon != null) {
                        selectedIcon.setTint(tint);
                    }
                }
            } else {
                TabLayout.Tab otherTab = activity.getTabLayout().getTabAt(index);
                if (otherTab != null) {
                    Drawable otherIcon = otherTab.getIcon();
                    if (otherIcon != null) {
                        // A mid grey (0xFF888888) for unselected tabs.
                        otherIcon.setTint(Color.GRAY);
                    }
                }
            }
        }
        // For example, selecting position 5 leaves tab 5 black and the rest grey and uses the
        // primary colour background. On API 23 and up it also sets the light status bar flag.
        if (position == 0) {
            activity.setImmersive();
        } else if (position == 1 || position == 2) {
            activity.setNormal();
            activity.getTabLayout().setBackgroundResource(R.drawable.tablayout_bg_tab_light);
        } else if (position == 3 || position == 5) {
            activity.setNormal();
            activity.getTabLayout().setBackgroundResource(R.color.primaryColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = activity.getWindow();
                View decorView = window != null ? window.getDecorView() : null;
                if (decorView == null) {
                    return;
                }
                // Setting the light status bar flag replaces every other system UI flag.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // Pages 3 and 5 return before removeLightStatusBar, so the flag set above stays; on
            // older releases nothing touches the status bar.
            return;
        } else {
            activity.setNormal();
            activity.getTabLayout().setBackgroundResource(R.color.primaryColor);
        }
        // Positions 0, 1, 2 and 4, and any other value, reach this point and clear the light
        // status bar through the root view captured at the start.
        Intrinsics.checkNotNull(rootView);
        activity.removeLightStatusBar(rootView);
    }
}
