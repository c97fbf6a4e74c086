package app.splash;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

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

    @Override // E0.g_2
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // E0.g_2
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // E0.g_2
    public final void onPageSelected(int position) {
        View rootView = activity.getWindow().getDecorView().getRootView();
        // Tint the selected tab's icon and grey out the others
        for (int index = 0; index < 6; index++) {
            if (index == position) {
                // Pages 1 and 2 get white icons (-1 is 0xFFFFFFFF); all others black (0xFF000000).
                int tint = position != 1 && position != 2 ? -16777216 : -1;
                TabLayout.Tab selectedTab = activity.getTabLayout().getTabAt(index);
                if (selectedTab != null) {
                    Drawable drawable = selectedTab.getIcon();
                    if (drawable != null) {
                        drawable.setTint(tint);
                    }
                }
            } else {
                TabLayout.Tab otherTab = activity.getTabLayout().getTabAt(index);
                if (otherTab != null) {
                    Drawable drawable2 = otherTab.getIcon();
                    if (drawable2 != null) {
                        // -7829368 is 0xFF888888, a mid grey for unselected tabs.
                        drawable2.setTint(-7829368);
                    }
                }
            }
        }
        if (position == 0) {
            activity.setImmersive();
        } else if (position == 1 || position == 2) {
            activity.setNormal();
            activity.getTabLayout().setBackgroundResource(R.drawable.tablayout_bg_tab_light);
        } else if (position == 3 || position == 5) {
            activity.setNormal();
            activity.getTabLayout().setBackgroundResource(R.color.primaryColor);
            // The light status bar flag exists only from API 23.
            if (Build.VERSION.SDK_INT >= 23) {
                Window window2 = activity.getWindow();
                View decorView = window2 != null ? window2.getDecorView() : null;
                if (decorView == null) {
                    return;
                }
                // 8192 is the light status bar flag; setting it replaces every other system UI
                // flag.
                decorView.setSystemUiVisibility(8192);
            }
            // Pages 3 and 5 return here, skipping the status bar reset below, so they keep the
            // light status bar.
            return;
        } else {
            activity.setNormal();
            activity.getTabLayout().setBackgroundResource(R.color.primaryColor);
        }
        // Reached only for pages 0, 1, 2 and 4.
        Intrinsics.checkNotNull(rootView);
        activity.removeLightStatusBar(rootView);
    }
}
