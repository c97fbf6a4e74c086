/*
 * Robolectric tests of the splash screen: a quote picked by day and a background colour picked by
 * weekday, particles that start after a delay, and the main screen opened once the splash duration
 * and an exit delay have passed, or earlier after a tap, and only once. All timings come from
 * integer resources and are measured from a time taken just before the activity is built.
 */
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
import org.caltaria.amma.R;
import org.caltaria.amma.splashscreen.SplashScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * Taken before the activity is built, so offsets from it are never later than the splash's own
     * timers.
     */
    private final long created = SystemClock.uptimeMillis();
    private final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

    private View root() {
        return ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs the main looper until ms after the splash was created (its timers count from there). */
    private void idleUntil(long ms) {
        // Math.max keeps the duration from going negative once the clock has already passed the
        // target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, created + ms - SystemClock.uptimeMillis())));
    }

    private int integer(int id) {
        return splash.getResources().getInteger(id);
    }

    @Test
    public void showsTheDaysQuoteAndColourThenOpensTheMainScreenAfterItsTimers() {
        Calendar now = Calendar.getInstance();
        String[] quotes = splash.getResources().getStringArray(R.array.splash_quotes);
        // The expected index is day of year plus year times 365, minus 1, modulo the number of
        // quotes.
        assertEquals(quotes[(now.get(Calendar.DAY_OF_YEAR) + now.get(Calendar.YEAR) * 365 - 1) % quotes.length],
                ((TextView) splash.findViewById(R.id.quoteText)).getText().toString());
        int[] colours = splash.getResources().getIntArray(R.array.splash_day_colors);
        // DAY_OF_WEEK runs from 1 to 7, so subtracting 1 indexes a seven-colour array from 0.
        assertEquals(colours[now.get(Calendar.DAY_OF_WEEK) - 1], ((ColorDrawable) root().getBackground()).getColor());

        idleUntil(integer(R.integer.splash_particles_delay));
        assertNotNull(splash.particleSystem.drawingView);
        idleUntil(integer(R.integer.splash_duration));
        // At exactly the splash duration nothing has started yet, because the exit delay is still
        // pending; the check after it adds a 1000 ms margin.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleUntil(integer(R.integer.splash_duration) + integer(R.integer.splash_exit_delay) + 1000);

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aTapOpensTheMainScreenOnceAndTheTimerThenDoesNothing() {
        // After the tap and the exit delay the main screen has started; getNextStartedActivity
        // consumes that intent, so a second start when the timer fires would show up as non-null.
        root().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(integer(R.integer.splash_exit_delay)));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        idleUntil(integer(R.integer.splash_duration) + integer(R.integer.splash_exit_delay));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
