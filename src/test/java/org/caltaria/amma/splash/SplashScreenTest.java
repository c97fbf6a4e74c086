package org.caltaria.amma.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import org.caltaria.amma.MainActivity;
import org.caltaria.amma.splashscreen.SplashScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private final long created = SystemClock.uptimeMillis();
    private final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

    private View root() {
        return ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs the main looper until ms after the splash was created (its timers count from there). */
    private void idleUntil(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, created + ms - SystemClock.uptimeMillis())));
    }

    private int integer(int id) {
        return splash.getResources().getInteger(id);
    }

    @Test
    public void showsTheDaysQuoteAndColourThenOpensTheMainScreenAfterItsTimers() {
        Calendar now = Calendar.getInstance();
        String[] quotes = splash.getResources().getStringArray(2130903042);
        assertEquals(quotes[(now.get(Calendar.DAY_OF_YEAR) + now.get(Calendar.YEAR) * 365 - 1) % quotes.length],
                ((TextView) splash.findViewById(2131362213)).getText().toString());
        int[] colours = splash.getResources().getIntArray(2130903041);
        assertEquals(colours[now.get(Calendar.DAY_OF_WEEK) - 1], ((ColorDrawable) root().getBackground()).getColor());

        idleUntil(integer(2131427400));
        assertNotNull(splash.particleSystem.drawingView);
        idleUntil(integer(2131427399));
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleUntil(integer(2131427399) + integer(2131427397) + 1000);

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aTapOpensTheMainScreenOnceAndTheTimerThenDoesNothing() {
        root().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(integer(2131427397)));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        idleUntil(integer(2131427399) + integer(2131427397));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
