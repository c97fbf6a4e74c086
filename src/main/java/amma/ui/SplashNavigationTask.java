/*
 * Work posted for a splash screen. Mode 0 restarts the particle reset if the screen is still
 * active. Any other mode opens the main activity with a custom transition, finishes the splash,
 * and tears down the running particle system.
 */
package amma.ui;

import android.app.ActivityOptions;
import android.content.Intent;

import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;

import org.caltaria.amma.MainActivity;
import org.caltaria.amma.R;
import org.caltaria.amma.splashscreen.SplashScreen;

import particles.ParticleSystem;

public final class SplashNavigationTask implements Runnable {
    public final int mode;
    public final SplashScreen screen;

    public SplashNavigationTask(SplashScreen splashScreen, int mode) {
        this.mode = mode;
        this.screen = splashScreen;
    }

    /**
     * Only acts while active is true. The click handler clears active when it starts the reset, so
     * after a tap this retry does nothing.
     */
    private void retryStart() {
        SplashScreen splashScreen = this.screen;
        Intrinsics.checkNotNullParameter(splashScreen, "this$0");
        if (splashScreen.active) {
            splashScreen.started = true;
            splashScreen.resetParticles();
        }
    }

    private void openMainScreen() {
        SplashScreen splashScreen = this.screen;
        Intrinsics.checkNotNullParameter(splashScreen, "this$0");
        Intent intent = new Intent();
        intent.setClass(splashScreen, MainActivity.class);
        // The main screen is started before the splash finishes, with top_anim and bottom_anim as
        // the enter and exit animations.
        splashScreen.startActivity(intent, ActivityOptions.makeCustomAnimation(splashScreen, R.anim.top_anim, R.anim.bottom_anim).toBundle());
        splashScreen.finish();
        ParticleSystem particleSystem = splashScreen.particleSystem;
        if (particleSystem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("particleSystem");
            throw null;
        }
        Timer timer = particleSystem.timer;
        // A null timer means no particle run is active, so no drawing view is removed and no
        // particles are moved.
        if (timer != null) {
            timer.cancel();
            particleSystem.timer.purge();
            particleSystem.parentView.removeView(particleSystem.drawingView);
            particleSystem.drawingView = null;
            particleSystem.parentView.postInvalidate();
            // Moves the active particles back into the pool after the drawing view has been
            // detached and the parent redrawn.
            particleSystem.pool.addAll(particleSystem.activeParticles);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                retryStart();
                return;
            default:
                openMainScreen();
                return;
        }
    }
}
