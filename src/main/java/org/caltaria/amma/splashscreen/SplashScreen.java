/*
 * Splash activity. onCreate checks the title, quote and line views, sets a shared FeedFetcher,
 * launches VideoDownloadLauncher in the lifecycle scope, shows a day-based quote and a weekday
 * colour, fades the text in and routes taps on the root to ClickHandler. It then posts two
 * main-looper tasks: SetUpdateTask after splash_particles_delay and SplashNavigationTask with 0
 * after splash_duration. resetParticles needs the particleSystem set in onCreate. It halts
 * emission and posts SplashNavigationTask with 1 after splash_exit_delay.
 */
package org.caltaria.amma.splashscreen;

import amma.ui.ClickHandler;
import amma.ui.FeedFetcher;
import amma.ui.SetUpdateTask;
import amma.ui.SplashNavigationTask;
import amma.ui.VideoDownloadLauncher;

import binding.SplashBinding;

import org.caltaria.amma.R;

import particles.ParticleSystem;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashScreen extends AppCompatActivity {
    public static final int $stable;
    public boolean active;
    public ParticleSystem particleSystem;
    public boolean started;

    static {
        $stable = 0;
    }

    public SplashScreen() {
        this.active = true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // missingId is set before each lookup so the final exception names the first view not
        // found.
        int missingId = R.id.splashTitle;
        TextView titleView = (TextView) ViewBindings.findChildViewById(root, R.id.splashTitle);
        if (titleView != null) {
            missingId = R.id.quoteText;
            TextView quoteView = (TextView) ViewBindings.findChildViewById(root, R.id.quoteText);
            if (quoteView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) root;
                View lineView = ViewBindings.findChildViewById(root, R.id.splashLine);
                if (lineView != null) {
                    SplashBinding splashViews = new SplashBinding(titleView, quoteView, constraintLayout, lineView);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "root");
                    setContentView(constraintLayout);
                    // Static instance, replaced each time this activity is created.
                    FeedFetcher.instance = new FeedFetcher(this);
                    // lifecycleScope cancels this coroutine when the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoDownloadLauncher(this, null));
                    Calendar calendar = Calendar.getInstance();
                    // Index is (dayOfYear + year*365 - 1) mod length; for example day 3, a year
                    // value of 4 and 5 quotes give (3 + 1460 - 1) % 5 = 1462 % 5 = 2.
                    String[] quotes = getResources().getStringArray(R.array.splash_quotes);
                    Intrinsics.checkNotNullExpressionValue(quotes, "getStringArray(...)");
                    // One entry per day, cycling through the array
                    quoteView.setText(quotes[(calendar.get(Calendar.DAY_OF_YEAR) + (calendar.get(Calendar.YEAR) * 365) - 1) % quotes.length]);
                    // Background colour by day of the week
                    int[] dayColors = getResources().getIntArray(R.array.splash_day_colors);
                    // DAY_OF_WEEK runs 1 to 7, so the index is 0 to 6 and the colour array needs
                    // at least seven entries.
                    constraintLayout.setBackgroundColor(dayColors[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
                    constraintLayout.setOnClickListener(new ClickHandler(0, this));
                    // Hides the navigation bar and keeps it hidden in immersive mode while the
                    // layout extends under the system bars.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.hide();
                    }
                    // Lets the window extend past the screen insets.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(2000L);
                    // fillAfter keeps full opacity once the fade ends; both views share one
                    // animation, so they fade in together.
                    alphaAnimation.setFillAfter(true);
                    titleView.startAnimation(alphaAnimation);
                    quoteView.startAnimation(alphaAnimation);
                    // resetParticles reads this field and throws if it is used before this
                    // assignment.
                    this.particleSystem = new ParticleSystem(this, R.drawable.splash_particle, 15000L);
                    // onCreate runs on the main thread, so this is the main looper and both
                    // delayed tasks run there.
                    Looper looper = Looper.myLooper();
                    Intrinsics.checkNotNull(looper);
                    Handler handler = new Handler(looper);
                    handler.postDelayed(new SetUpdateTask(this, 0, splashViews), (long) getResources().getInteger(R.integer.splash_particles_delay));
                    Looper looper2 = Looper.myLooper();
                    Intrinsics.checkNotNull(looper2);
                    // This post is independent of the one above; neither cancels the other.
                    new Handler(looper2).postDelayed(new SplashNavigationTask(this, 0), (long) getResources().getInteger(R.integer.splash_duration));
                    return;
                }
                missingId = R.id.splashLine;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public final void resetParticles() {
        ParticleSystem particleEmitter;
        particleEmitter = this.particleSystem;
        // Reached only if resetParticles is called before onCreate has set the field.
        if (particleEmitter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("particleSystem");
            throw null;
        }
        // The emitter stops emitting before the next navigation task is scheduled.
        particleEmitter.emittingTime = particleEmitter.currentTime;
        // The caller must be on a thread with a looper, or checkNotNull throws.
        Looper looper = Looper.myLooper();
        Intrinsics.checkNotNull(looper);
        // The SplashNavigationTask posted with 0 in onCreate stays queued; this adds a second one
        // with 1.
        new Handler(looper).postDelayed(new SplashNavigationTask(this, 1), (long) getResources().getInteger(R.integer.splash_exit_delay));
    }
}
