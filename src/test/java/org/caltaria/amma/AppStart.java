package org.caltaria.amma;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import org.caltaria.amma.splashscreen.SplashScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (not a test): runs the app from its launcher as the host would, the splash through its timers to the main
 * screen, then each of the six tabs, and saves a screenshot of each screen to target/screens/. Run it with
 * {@code bash stubs/run.sh mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {
    private static final String[] TABS = {"video", "youtube", "evlevan", "feeds", "photos", "events"};

    @Test
    public void start() throws Exception {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        draw(splash.get()); // the first frame starts the view animations (fades)
        run(3000); // the particles start after their delay
        screenshot(splash.get(), "splash");
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            run(200);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Objects.requireNonNull(next)).setup().get();
        splash.pause().stop().destroy();
        for (int i = 0; i < TABS.length; i++) {
            main.getTabLayout().getTabAt(i).select();
            settle(main);
            draw(main);
            run(3000); // fades reach full alpha
            screenshot(main, "tab" + i + "-" + TABS[i]);
        }
        // Back on tab 0 after the feeds were seen (no badge over the hidden tab bar), then a tap there: normal mode.
        main.getTabLayout().getTabAt(0).select();
        settle(main);
        draw(main);
        run(3000);
        screenshot(main, "tab0-again");
        long down = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 360, 720, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 360, 720, 0));
        draw(main);
        run(3000);
        screenshot(main, "tab0-normal");
    }

    /** Advances the main looper's clock by ms, in steps, giving background threads (real) time too. */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 200) {
            ShadowLooper.idleMainLooper(200, MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /** Runs until no list is empty and the screen has stayed the same for 3 s (content arrived), at most 30 s. */
    private static void settle(Activity activity) throws InterruptedException {
        String last = "";
        for (int same = 0, i = 0; same < 15 && i < 150; i++) {
            run(200);
            String now = state(activity.getWindow().getDecorView());
            same = now.equals(last) && !now.contains("empty list") ? same + 1 : 0;
            last = now;
        }
    }

    /** What the screen shows: each shown view's size, text and drawable. */
    private static String state(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder s = new StringBuilder(view.getClass().getSimpleName()).append(view.getWidth()).append(view.getHeight());
        if (view instanceof TextView) {
            s.append(((TextView) view).getText());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() == 0) {
            s.append("empty list");
        }
        if (view instanceof ImageView) {
            s.append(System.identityHashCode(((ImageView) view).getDrawable()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                s.append('(').append(state(((ViewGroup) view).getChildAt(i))).append(')');
            }
        }
        return s.toString();
    }

    private static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The drawing time view animations read; Robolectric has no frames that would set it.
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppStart: saved target/screens/" + name + ".png");
    }
}
